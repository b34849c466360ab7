/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.belvaren.bjchangping.model.life.juhe;

public class XianXingBean {
}
