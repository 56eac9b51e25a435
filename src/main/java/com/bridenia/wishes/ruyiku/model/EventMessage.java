package com.bridenia.wishes.ruyiku.model;

/**
 * EventBus message. type 1: player state text ("music.next", "music.pause", ...); type 2: a launch
 * link "id&page".
 */
public class EventMessage {
    private int type;
    private String message;

    public EventMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
