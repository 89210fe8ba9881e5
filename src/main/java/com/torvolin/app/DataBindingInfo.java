package com.torvolin.app;

/**
 * CAUTION: Machine generated file. Do not modify.
 **/
public class DataBindingInfo {
}
