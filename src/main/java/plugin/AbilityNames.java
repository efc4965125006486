/*
 * Capitalises an ability key for display by handing it to MessageFormatter.format.
 */
package plugin;

public class AbilityNames {
    public static String displayName(String ability) {
        return MessageFormatter.format(ability);
    }
}
