package plugin;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class SoundMessageTask extends BukkitRunnable {
    final UUID playerId;
    private static final String MESSAGE;

    SoundMessageTask(UUID playerId) {
        this.playerId = playerId;
    }

    public void run() {
        Player player = Bukkit.getPlayer(this.playerId);
        if (player != null && player.isOnline() && (PlayerDataStore.disabled || PlayerDataStore.isEnabled(this.playerId, ""))) {
            String stored = Main.getStored().getString(this.playerId, "");
            player.sendMessage(MessageFormatter.format(stored) + AttributeUtil.toSmallCaps(MESSAGE));
            player.playSound(player, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0F, 1.0F);
        }

    }

    static {
        char[] chars = "`\u000fH\u0013L>$`\u0005T\\O<-7\u0008\u001a".toCharArray();
        int index = 0;

        // XOR-decodes the constant in place with a repeating 7-byte key
        do {
            byte key;
            switch (index % 7) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 51;
                    break;
                case 4:
                    key = 35;
                    break;
                case 5:
                    key = 88;
                    break;
                default:
                    key = 66;
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
        } while (index < chars.length);

        MESSAGE = (new String(chars)).intern();
    }
}
