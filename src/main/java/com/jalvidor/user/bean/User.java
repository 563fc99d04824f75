/*
 * The account data of the logged-in user. token, uid and invite_qr are public. username and the
 * two message preferences, msg_sound and msg_shake, are private, kept as ints, and have both
 * getters and setters.
 */
package com.jalvidor.user.bean;

import java.io.Serializable;

public class User implements Serializable {
    public String token;
    private String username;
    public long uid;
    public String invite_qr;
    private int msg_sound;
    private int msg_shake;

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public long getUid() { return uid; }
    public String getInvite_qr() { return invite_qr; }
    public int getMsg_sound() { return msg_sound; }
    public void setMsg_sound(int msg_sound) { this.msg_sound = msg_sound; }
    public int getMsg_shake() { return msg_shake; }
    public void setMsg_shake(int msg_shake) { this.msg_shake = msg_shake; }
}
