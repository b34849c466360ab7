package com.belvaren.bjchangping.model.news;

import com.belvaren.bjchangping.model.SuperEntity;

/**
 * Only the code (and msg) is read; any data is ignored.
 */
public class EmptyEntityList extends SuperEntity {
}
