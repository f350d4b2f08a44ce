// A replacement of Anko's TextView.textColor property for this build.
package org.jetbrains.anko

import android.widget.TextView

/** The text colour of a TextView as a property. */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
