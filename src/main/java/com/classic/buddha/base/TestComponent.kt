package com.classic.buddha.base

import androidx.databinding.DataBindingComponent

/**
 * 作为 dataBinding 的默认 Component
 */
class TestComponent : DataBindingComponent {

}
