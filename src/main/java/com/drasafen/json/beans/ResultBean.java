package com.drasafen.json.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The answer of a REST call: no messages means it went through.
 */
@XmlRootElement
public class ResultBean {

    @XmlElement
    private List<String> messages = new ArrayList<String>();

    public List<String> getMessages() {
        return messages;
    }

    public void addMessage(String message) {
        messages.add(message);
    }
}
