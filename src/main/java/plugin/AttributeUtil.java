package plugin;

import org.bukkit.attribute.Attribute;

public class AttributeUtil {
    private static final String SMALL_CAPS = "ᴀʙᴄᴅᴇꜰɢʜɪᴊᴋʟᴍɴᴏᴘǫʀꜱᴛᴜᴠᴡxʏᴢ";

    public static Attribute attackSpeed() {
        return Attribute.ATTACK_SPEED;
    }

    // a-z to small capitals; a colour code after a section sign stays as it is
    public static String toSmallCaps(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // The letter right after a section sign is a colour code and must stay as is, or the
            // colour would be lost.
            boolean colourCode = i > 0 && text.charAt(i - 1) == '§';
            // Only a-z are mapped, as indexes 0 to 25; capitals, digits and other characters pass
            // through.
            result.append(c >= 'a' && c <= 'z' && !colourCode ? SMALL_CAPS.charAt(c - 'a') : c);
        }
        return result.toString();
    }
}
