/*
 * Generic result holder pairing an integer code, an optional payload and a message.
 */
package com.classic.buddha.model

class CommonState<T>(val intCode: Int, val data: T?, val msg: String)
