package com.torletec.nathfresh.adapter;

/**
 * The product screens declare fields of this type but list products through
 * CustomGridAdapterSweet and CustomGridAdapterSweet1, so the type is all the code needs.
 */
public class CustomAdapter {
}
