package plugin;

public class MessageFormatter {
    // An ability's display name: "sword" gives "Sword"
    public static String format(String ability) {
        // Only the first character changes; an empty name is returned as is.
        return ability.isEmpty() ? ability : Character.toUpperCase(ability.charAt(0)) + ability.substring(1);
    }
}
