package com.emc.nw.model.parameters;

public class DateFilter {
}
