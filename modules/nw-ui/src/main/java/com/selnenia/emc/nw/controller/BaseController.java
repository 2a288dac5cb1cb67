package com.selnenia.emc.nw.controller;

/*
 * Base class for the rest controllers.
 */
public class BaseController {
}
