/*
 * Builds alert objects from a Resource whose alert attributes hold parallel arrays, with one
 * element per alert. convert reads the category, priority, message and time arrays and rejects
 * them when their sizes differ. It then pairs the elements at each index into one AlertMsg. The
 * static attribute lists name what to query and what to show.
 */
package com.emc.nw.comm.msg;

import com.emc.nw.comm.util.CommUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AlertMsg
{
  /**
   * Fixed name and value pair used as the query filter, shared by every caller.
   */
  private static final List<Attr> queryAttrs = Arrays.asList(new Attr("type", "NSR"));
  private static final List<Attr> showAttrs = Arrays.asList(new Attr("alert category"), new Attr("alert priority"),
      new Attr("alert time"), new Attr("alert message"));
  private String category;
  private String msg;
  private String priority;
  private Date timestamp;

  public static List<AlertMsg> convert(Resource r) throws WebApiException, ParseException {
    String[] cats = r.getStringArray("alert category");
    String[] prs = r.getStringArray("alert priority");
    String[] msgs = r.getStringArray("alert message");
    // Every time string is parsed up front, so one unparseable time throws ParseException and no
    // alerts are returned.
    Date[] timestamps = r.getDateArrayInNsr("alert time");
    // The result size is taken from the category array; the size check below ensures the other
    // arrays match it before any index is read.
    int len = length(cats);
    List<AlertMsg> result = new ArrayList<>(len);
    if (!CommUtils.hasSameArraySize(cats, prs, msgs, timestamps)) {
      throw BadRequestException.create("i18n_comm_0012",
          "Alert message items are out of sync: categories {0}, priorities {1}, timestamps {2}, msgs {3}.",
          length(cats), length(prs), length(timestamps), length(msgs));
    }
    for (int i = 0; i < len; i++) {
      AlertMsg alert = new AlertMsg();
      alert.setCategory(cats[i]);
      alert.setPriority(prs[i]);
      alert.setTimestamp(timestamps[i]);
      alert.setMsg(msgs[i]);
      result.add(alert);
    }
    return result;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public String getPriority() {
    return priority;
  }

  public void setPriority(String priority) {
    this.priority = priority;
  }

  public static List<Attr> getQueryAttrs() {
    return queryAttrs;
  }

  public Date getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(Date timestamp) {
    this.timestamp = timestamp;
  }

  public static List<Attr> getShowAttrs() {
    return showAttrs;
  }

  /**
   * Treats a null array as empty so the error message can report a count for a missing attribute.
   */
  private static <T> int length(T[] items) {
    return items != null ? items.length : 0;
  }

}
