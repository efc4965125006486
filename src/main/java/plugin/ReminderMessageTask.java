package plugin;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class ReminderMessageTask extends BukkitRunnable {
    final Player player;
    private static final String MESSAGE;

    ReminderMessageTask(Player player) {
        this.player = player;
    }

    public void run() {
        Boolean ready = ShieldGuard.readyState.getOrDefault(this.player, false);
        if (!ShieldGuard.disabled && ready) {
            String stored = Main.getStored().getString(this.player.getUniqueId(), "");
            this.player.sendMessage(MessageFormatter.format(stored) + MESSAGE);
            ShieldGuard.readyState.put(this.player, false);
        }

    }

    static {
        char[] chars = "Y\u0008_A)[Z\u0015\r\u000c\u0013?NW\u0000AX\u000ezZ@\u001c@".toCharArray();
        int index = 0;

        // XOR-decodes the constant in place with a repeating 7-byte key
        do {
            byte key;
            switch (index % 7) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 44;
                    break;
                case 3:
                    key = 97;
                    break;
                case 4:
                    key = 90;
                    break;
                case 5:
                    key = 47;
                    break;
                default:
                    key = 51;
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
        } while (index < chars.length);

        MESSAGE = (new String(chars)).intern();
    }
}
