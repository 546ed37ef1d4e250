/*
 * Empty model class with no fields or methods, so it carries no data.
 */
package com.fenriza.ssqzst.model;

public class HistoryBean {
}
