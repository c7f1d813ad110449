package com.obtario.vectorproduct

/** Each drawing screen holds one (its exprssions field); none of them calls anything on it yet. */
class Expression
