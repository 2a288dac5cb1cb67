/*
 * Wraps a list of Jukebox objects for XML and JSON binding, with a getter that never returns null.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jukeboxList", propOrder = {
        "jukeboxes"
})
public class JukeboxList extends ListBase{
    @JsonProperty("jukeboxes")
    public List<Jukebox> jukeboxes;

    public List<Jukebox> getJukeboxes() {
        // Creates and stores an empty list on first read, so adds made through the returned list
        // persist.
        if (jukeboxes == null) {
            jukeboxes = new ArrayList<Jukebox>();
        }
        return jukeboxes;
    }

    public void setJukeboxes(List<Jukebox> jukeboxes) {
        this.jukeboxes = jukeboxes;
    }
}
