package com.belvaren.bjchangping.model.usercenter;

import com.belvaren.bjchangping.model.SuperEntity;

/**
 * Only code and msg are read.
 */
public class EmptyEntity extends SuperEntity {
}
