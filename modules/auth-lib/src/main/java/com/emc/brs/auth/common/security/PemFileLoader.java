package com.emc.brs.auth.common.security;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Loader interface for the PEM files.
 * 
 *
 */
public interface PemFileLoader {

  /**
   * Returns a list of Base64 encoded body values of the PEM blocks found within the specified file.
   * 
   * @param filename - name of the file to load content from.
   * @param beginTag - tag to indicate start of the PEM block.
   * @param endTag - tag to indicate end of the PEM block.
   * 
   * @return a list of Base64 encoded body values of the PEM blocks found within the specified file
   * 
   * @throws FileNotFoundException if the file could not be found
   * @throws IOException if any other error occurred while reading the file
   */
  public List<String> getPEMBodyBlocks(
      String filename,
      String beginTag,
      String endTag) throws FileNotFoundException, IOException;


  /**
   * Returns the first PEM block found within the specified file.
   * 
   * @param filename - name of the file to load content from.
   * 
   * @return the first PEM block found within the specified file
   * 
   * @throws FileNotFoundException if the file could not be found
   * @throws IOException if any other error occurred while reading the file
   */
  public String getPEMBlock(String filename) throws FileNotFoundException, IOException;
}
