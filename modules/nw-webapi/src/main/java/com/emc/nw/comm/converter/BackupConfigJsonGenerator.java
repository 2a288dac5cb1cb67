/*
 * Turns a semicolon-separated list of key:value pairs into a map of typed values, using the
 * backupConfigMapping array of a schema node to rename each key and pick its type. toJSONContent
 * splits the input and finds each key's schema entry among the nodes from getPropertyNodes. It
 * then converts the value and stores it under that entry's mappedKey.
 */
package com.emc.nw.comm.converter;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BackupConfigJsonGenerator implements JsonGenerator
{
  
  public HashMap<String, Object> toJSONContent(String rapContent, JsonNode schemaNode) throws IOException {
    if(schemaNode == null){
      throw new IOException("Couldn't deserialize the schema file");
    }
    if(rapContent == null){
      return null;
    }
    
    List<JsonNode> backupConfigNode = getPropertyNodes(schemaNode, "backupConfigMapping");
    if(backupConfigNode.isEmpty())
    {
      return null;
    }
    
    HashMap<String, Object> map = new HashMap<String, Object>();
    // Each segment is split at its first colon; a segment with no colon gives pos 0, so its key is
    // empty and the whole segment becomes the value.
    String[] values = rapContent.split(";");
    
    for(String val : values){
      int pos = val.indexOf(":") + 1;
      String attrKey = val.substring(0, (pos ==0)? 0 : pos-1 );
      // All double quotes are removed from the value, so a:"on" yields key a and value on.
      String attrVal = val.substring(pos).replace("\"", "");
      
      JsonNode childNode = backupConfigNode.stream().filter(x -> x.get("rapKey").asText().equals(attrKey)).findAny().orElse(null);
      // Keys that match no schema rapKey, or whose entry has isJsonIgnore true, are skipped; a
      // later duplicate key overwrites the earlier value in the map.
      if (childNode != null && attrVal != null && !childNode.get("isJsonIgnore").asBoolean()) {
      String type = childNode.get("type").asText();  
      String mappedKey = childNode.get("mappedKey").asText();
      Object mappedValue = null;
      
      switch (type) {
        case "array":
          mappedValue = attrVal.split(",");
          break;

        case "boolean":
          mappedValue = Boolean.valueOf(attrVal);
          break;

        case "integer":
          // A non-numeric integer value makes parseInt throw NumberFormatException, which leaves
          // the method without a result.
          mappedValue = Integer.parseInt(attrVal);
          break;
          
        case "string":
        default:
          mappedValue = attrVal;
          break;
      }
      map.put(mappedKey,mappedValue);
      }

      
    }
    // When keyEnabled was mapped to true, the user entry is dropped from the result.
    if(map.get("keyEnabled") != null && (boolean)map.get("keyEnabled"))
    {
      map.remove("user");
    }

    return map;
  }

@Override
public void toRapContent() {
}
  
  private List<JsonNode> getPropertyNodes(JsonNode jsonNode, String name) {
    JsonNode tempNode = jsonNode.path(name);
    if (null != tempNode && tempNode.isArray())
    {
      List<JsonNode> commands = new ArrayList<>();
      Iterator<JsonNode> iter = tempNode.elements();
      while(iter.hasNext())
      {
        JsonNode item = iter.next();
        commands.add(item);
      }
      return commands;
    }
    return Collections.emptyList();
  }
}
