/*
 * Replaces GnuParser's value gathering so each value token goes through
 * StringUtil.Fixes.stripLeadingAndTrailingQuotes before it is added to the option. A static block
 * looks up Option's non-public addValueForProcessing once, by reflection, and makes it callable.
 * processArgs then calls it for each token until it reaches the next registered option.
 */
package com.emc.brs.auth.cli.fixes;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.util.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ListIterator;

import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.MissingArgumentException;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.ParseException;

public class GnuParserFixed extends GnuParser {
    private static Logger _logger = LoggerFactory.getAppLogger(GnuParserFixed.class);
    private static Method _addValForProcessing;
    
    static {
        try {
            _addValForProcessing = Option.class.getDeclaredMethod("addValueForProcessing", new Class[] {String.class});
            _addValForProcessing.setAccessible(true);
        } catch (NoSuchMethodException e) {
            _logger.error("Could not load required method of GnuParser: " + e.getMessage());
            _addValForProcessing = null;
        }
    }
    
    @Override
    public void processArgs(Option opt, final ListIterator iter) throws ParseException
    {
        // loop until an option is found
        while (iter.hasNext())
        {
            String str = (String) iter.next();
            // found an Option, not an argument
            if (getOptions().hasOption(str) && str.startsWith("-"))
            {
                // Stepping back leaves the option token for the caller's parse loop to handle
                // next.
                iter.previous();
                break;
            }
            // found a value
            try {
                _addValForProcessing.invoke(opt, new Object[] {StringUtil.Fixes.stripLeadingAndTrailingQuotes(str)});
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                iter.previous();
                break;
            } catch (RuntimeException exp) {
                iter.previous();
                break;
            }
        }
        // An option that ends with no values and whose argument is not optional fails here, for
        // example "-u" followed directly by another option.
        if ((opt.getValues() == null) && !opt.hasOptionalArg()) {
            throw new MissingArgumentException(opt);
        }
    }
}
