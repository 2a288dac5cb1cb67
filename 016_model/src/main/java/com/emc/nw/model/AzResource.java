package com.emc.nw.model;

public class AzResource {
}
