// Stand-in for HMS's Player: a plain placeholder player.
package com.huawei.hms.jos.games.player;

public class Player {
    public String getAccessToken() { return "access-token"; }

    public String getDisplayName() { return "玩家"; }

    public String getUnionId() { return "union-id"; }

    public String getOpenId() { return "open-id"; }
}
