/*
 * Holds a directory listing result: an error object, a flag for whether more data remains, and the
 * file list.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Contents {

   private Error Error;
   private boolean NoMoreData;
   private FileList FileList;
   
   public Error getError() {
      return Error;
   }
   
   public void setError( Error Error ) {
      this.Error = Error;
   }
   
   public boolean isNoMoreData() {
      return NoMoreData;
   }
   
   public void setNoMoreData( boolean NoMoreData ) {
      this.NoMoreData = NoMoreData;
   }
   
   public FileList getFileList() {
      return FileList;
   }
   
   public void setFileList( FileList FileList ) {
      this.FileList = FileList;
   }
}
