/*
 * Prints one fixed text through an OutputUtil when the result is requested. Both come from the
 * constructor, and printing does nothing if either is null.
 */
package com.emc.brs.auth.cli.core.impl;

import com.emc.brs.auth.cli.core.ResultHandler;
import com.emc.brs.auth.cli.util.OutputUtil;

public class TextResultHandler implements ResultHandler {
    private final OutputUtil _outputUtil;
    private final String _text;

    public TextResultHandler(OutputUtil outputUtil, String text) {
        _outputUtil = outputUtil;
        _text = text;
    }

    @Override
    public void printResult() {
        if (_outputUtil != null && _text != null) {
            _outputUtil.outputString(_text);
        }
    }
}
