/*
 * Immutable holder pairing two strings, with generated equals, hashCode and copy.
 */
package com.gallabex.python.page3

data class Tutorial(val 文本: String,val 字段: String)
