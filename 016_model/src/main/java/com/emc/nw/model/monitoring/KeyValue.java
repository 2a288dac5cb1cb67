package com.emc.nw.model.monitoring;

public class KeyValue {
}
