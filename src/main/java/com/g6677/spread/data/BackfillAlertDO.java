package com.g6677.spread.data;

/**
 * One app of the backfill alert list; it has the fields of a normal alert app, its range (min,
 * max] included.
 */
public class BackfillAlertDO extends NormalAlertDO {
}
