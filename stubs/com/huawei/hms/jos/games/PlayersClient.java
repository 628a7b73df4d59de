// Stand-in for HMS's players client: answers a placeholder player unless a test sets the status
// code of the next answer in failNextGamePlayer.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.Player;

public class PlayersClient {
    public static int failNextGamePlayer;

    public Task<Player> getGamePlayer() {
        int code = failNextGamePlayer;
        failNextGamePlayer = 0;
        return Task.answer(new Player(), code);
    }
}
