/*
 * Reads a whole text file as UTF-8 and pulls PEM content out with regular expressions: one method
 * returns every body between caller-given tags with whitespace removed, the other returns the
 * first complete block including its BEGIN and END lines.
 */
package com.emc.brs.auth.common.security.impl;

import com.emc.brs.auth.common.security.PemFileLoader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads PEM blocks from text files.
 */
public class DefaultPemFileLoader implements PemFileLoader {

  /**
   * DOTALL lets the lazy .*? cross line breaks, so a match ends at the first END line after its
   * BEGIN line rather than at the last one in the file.
   */
  private static final Pattern _pemBlockPattern = Pattern.compile(
      "-----BEGIN [^-]+-----.*?-----END [^-]+-----", Pattern.DOTALL);

  @Override
  public List<String> getPEMBodyBlocks(
      String filename,
      String beginTag,
      String endTag) throws FileNotFoundException, IOException {
    List<String> result = new ArrayList<String>();
    // beginTag and endTag are taken as regular expressions, so characters such as + or ( in them
    // must be escaped.
    Matcher matcher = Pattern.compile(beginTag + "(.*?)" + endTag, Pattern.DOTALL).matcher(readFile(filename));
    while (matcher.find()) {
      // The body is the last group, which is the one between the tags when endTag has no group of
      // its own; stripping whitespace joins base64 lines into one string.
      result.add(matcher.group(matcher.groupCount()).replaceAll("\\s", ""));
    }
    return result;
  }

  @Override
  public String getPEMBlock(String filename) throws FileNotFoundException, IOException {
    Matcher matcher = _pemBlockPattern.matcher(readFile(filename));
    return matcher.find() ? matcher.group() : null;
  }

  private String readFile(String filename) throws FileNotFoundException, IOException {
    try {
      return new String(Files.readAllBytes(Paths.get(filename)), StandardCharsets.UTF_8);
    } catch (NoSuchFileException e) {
      throw new FileNotFoundException(filename);
    }
  }
}
