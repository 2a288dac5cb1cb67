/*
 * Carries a log read: how many lines were asked for, the lines returned, the log size and a reset
 * flag, bound by JAXB as an XML root element.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
public class UserLogRequest {
    private int linesRequested;
    private List<String> lines;
    private long logSize;
    private boolean reset;
    
    public int getLinesRequested(){
        return linesRequested;
    }
    
    public List<String> getLines(){
        if (lines == null){
            lines = new ArrayList<>();
        }
        return lines;
    }
    
    public long getLogSize(){
        return logSize;
    }
    
    public boolean isReset(){
        return reset;
    }
    
    public void setLinesRequested(int num){
        linesRequested = num;
    }
    
    public void setLines(List<String> someLines){
        lines = someLines;
    }
    
    /**
     * Goes through getLines, so adding works before any list was set and after setLines(null); in
     * both cases a new empty list is started.
     */
    public void addLine(String logLine){
        getLines().add(logLine);
    }
    
    public void setLogSize(long size){
        logSize = size;
    }
    
    public void setReset(boolean val){
        reset = val;
    }
    

}
