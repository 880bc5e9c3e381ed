@file:JvmName("o_2")

package com.squareup.moshi

import java.lang.reflect.Type

/**
 * For a parameterized type such as List<String> this yields List.
 */
val Type.rawType: Class<*>
  /** Returns the raw (non-generic) type for this type.  */
  get() = Types.getRawType(this)
