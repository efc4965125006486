/*
 * Animates an item display through two full turns about its Z axis while its X and Y scale holds,
 * swells and then collapses. Each run advances a progress value from 0 towards 1 by a configured
 * step. It then sends the display a new transformation, with short client-side interpolation. The
 * task cancels itself once progress reaches 1 or the global disabled flag is set.
 */
package plugin;

import org.bukkit.entity.ItemDisplay;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Transformation;
import org.joml.Quaternionf;
import org.joml.Vector3f;

class SpinDisplayTask extends BukkitRunnable {
    final Transformation transformation;
    final ItemDisplay display;
    float progress = 0.0F;
    /**
     * Read once per instance from config, with a default of 5.0, which gives 0.05 per run, so a
     * full animation takes 20 runs.
     */
    final float step = (float)Main.getInstance().getConfig().getDouble(CONFIG_PATH, 5.0D) * 0.01F;
    private static final String CONFIG_PATH;

    SpinDisplayTask(ShieldGuard guard, Transformation transformation, ItemDisplay display) {
        this.transformation = transformation;
        this.display = display;
    }

    public void run() {
        boolean disabled = ShieldGuard.disabled;
        this.progress += this.step;
        // Progress is clamped only while enabled; when disabled the run collapses the scale and
        // cancels anyway.
        if (!disabled && this.progress > 1.0F) {
            this.progress = 1.0F;
        }

        // Scale holds, then grows, then shrinks to nothing during the spin
        float scale;
        if (disabled) {
            scale = 0.0F;
        } else if (this.progress <= 0.1667F) {
            scale = 2.0F;
        } else if (this.progress <= 0.3333F) {
            // Grows linearly from 2.0 to 2.6 over this band; at progress 0.25 the scale is 2.0 +
            // 0.6 × (0.0833 / 0.1666) = 2.3.
            scale = 2.0F + 0.6F * ((this.progress - 0.1667F) / 0.16659999F);
        } else if (this.progress <= 0.46F) {
            // Shrinks linearly from 2.6 to 0 by progress 0.46, so the display has vanished before
            // the spin ends.
            scale = 2.6F * (1.0F - (this.progress - 0.3333F) / 0.12670001F);
        } else {
            scale = 0.0F;
        }

        // Only X and Y change; Z keeps the scale from the starting transformation.
        Vector3f scaleVector = new Vector3f(scale, scale, this.transformation.getScale().z());
        // Two full turns over the whole run, so progress 0.5 gives 360 degrees.
        float angle = (float)Math.toRadians(720.0D) * this.progress;
        Quaternionf rotation = (new Quaternionf()).rotateZ(angle);
        // A zero delay and a two-tick duration let the client blend smoothly from the previous
        // transformation to this one.
        this.display.setInterpolationDelay(0);
        this.display.setTeleportDuration(2);
        this.display.setInterpolationDuration(2);
        // Keeps the original translation and right rotation and replaces only the left rotation
        // and the scale.
        this.display.setTransformation(new Transformation(this.transformation.getTranslation(), rotation, scaleVector, this.transformation.getRightRotation()));
        if (disabled || this.progress >= 1.0F) {
            this.cancel();
        }

    }

    static {
        // Runs when the class loads, so CONFIG_PATH is set before any instance's step field reads
        // it.
        char[] chars = "}+P6Jdmv \u001c(\u0017rx{".toCharArray();
        int index = 0;

        // XOR-decodes the constant in place with a repeating 7-byte key
        do {
            byte key;
            switch (index % 7) {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 91;
                    break;
                case 4:
                    key = 103;
                    break;
                case 5:
                    key = 23;
                    break;
                default:
                    key = 29;
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
        } while (index < chars.length);

        CONFIG_PATH = (new String(chars)).intern();
    }
}
