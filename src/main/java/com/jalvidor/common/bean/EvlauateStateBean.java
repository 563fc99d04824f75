/*
 * The state of an order's evaluation: role and account type codes, the comment status, and the
 * evaluator's name, avatar, text, star count and tags.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;
import java.util.List;

public class EvlauateStateBean implements Serializable {
    public int role_type;
    public int comment_status;
    public int from_account_type;
    public String name;
    public String avatar;
    public String content;
    /**
     * Here star is an int, unlike the float star of AllEvaluateBean, so code moving a value
     * between the two must convert it.
     */
    public int star;
    public List<String> tags;

    public int getRole_type() { return role_type; }
    public int getComment_status() { return comment_status; }
    public int getFrom_account_type() { return from_account_type; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public String getContent() { return content; }
    public int getStar() { return star; }
    public List<String> getTags() { return tags; }
}
