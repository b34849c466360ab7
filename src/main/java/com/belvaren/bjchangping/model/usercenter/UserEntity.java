package com.belvaren.bjchangping.model.usercenter;

import com.belvaren.bjchangping.model.base.BaseEntity;

/**
 * data holds the user.
 */
public class UserEntity extends BaseEntity<UserBean> {
}
