package com.torlera.core.models.presenters;

public enum SortDirection {

    ASC,
    DESC
}
