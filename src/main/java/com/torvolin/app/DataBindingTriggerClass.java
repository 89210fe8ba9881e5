package com.torvolin.app;

/***
 *空类，用于触发 DataBinding 相关类的生成。
 ****/
public class DataBindingTriggerClass {

}
