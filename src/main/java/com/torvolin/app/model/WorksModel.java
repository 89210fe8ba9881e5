package com.torvolin.app.model;

/**
 * A work item handed to OnWorkItemClickListener.
 */
public class WorksModel {
}
