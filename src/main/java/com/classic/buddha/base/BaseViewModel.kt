/*
 * Shared ViewModel parent required by BaseActivity's type bound; adds nothing.
 */
package com.classic.buddha.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
{
    companion object
    {
    }

}
