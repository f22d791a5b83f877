package com.torletec.nathfresh.adapter;

/**
 * MainActivity declares a field of this type but fills the drawer through NewAdapter, so the type
 * is all the code needs.
 */
public class NavDrawerListAdapter {
}
