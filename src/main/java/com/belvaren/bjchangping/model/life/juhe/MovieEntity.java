/*
 * Binds Base_Entity's result field to one MovieBean, alongside the reason and error_code fields.
 */
package com.belvaren.bjchangping.model.life.juhe;

import com.belvaren.bjchangping.model.base.Base_Entity;

public class MovieEntity extends Base_Entity<MovieBean> {
}
