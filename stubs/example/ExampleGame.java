// Example host (not the game): loads the mod through fabric.mod.json on the Minecraft and Fabric
// stand-ins, then plays the game's part from commands on standard input, one a line.
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.Widget;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_357;
import net.minecraft.class_4185;

public class ExampleGame {

    public static void main(String[] args) throws Exception {
        class_310 client = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                run(client, line.trim());
            } catch (Exception e) {
                System.out.println("failed: " + line + ": " + e);
            }
        }
        // The mod's scan threads would keep the game alive.
        System.exit(0);
    }

    /** Creates the client with an empty world, then, as Fabric does, each main and client entrypoint. */
    public static class_310 start() throws Exception {
        class_310 client = new class_310();
        JsonObject entrypoints;
        // Reads a single fabric.mod.json from the class path, whereas Fabric Loader loads every
        // mod it finds.
        try (Reader reader = new InputStreamReader(ExampleGame.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // A mod with no main list fails here with a null array; Fabric Loader treats a missing
        // list as empty.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        return client;
    }

    private static Object create(JsonElement name) throws Exception {
        // Each entry must name a class with a no-argument constructor. Fabric Loader also accepts
        // objects with an adapter and references to static methods or fields, which fail here.
        return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
    }

    public static void run(class_310 client, String line) throws Exception {
        String[] words = line.split(" ");
        String rest = String.join(" ", Arrays.copyOfRange(words, 1, words.length));
        switch (words[0]) {
            case "block" -> client.field_1687.place(new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]),
                    Integer.parseInt(words[3])), Integer.parseInt(words[4]));
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    Thread.sleep(50);
                    client.tick();
                }
            }
            case "key" -> {
                client.pressKey(Character.toUpperCase(words[1].charAt(0)));
                client.tick();
            }
            case "click" -> {
                if (widget(client, rest) instanceof class_4185 button) {
                    button.press();
                }
            }
            case "slide" -> {
                if (widget(client, rest.substring(0, rest.lastIndexOf(' '))) instanceof class_357 slider) {
                    slider.setValue(Double.parseDouble(words[words.length - 1]));
                }
            }
            case "render" -> {
                client.render();
                for (class_327.Label label : client.field_1772.labels) {
                    class_2338 block = label.block();
                    System.out.printf("label %s at %d %d %d colour %06x%n", label.text(), block.x(), block.y(), block.z(), label.color() & 0xFFFFFF);
                }
                if (client.currentScreen != null) {
                    System.out.println("screen " + client.currentScreen.getTitle().getString());
                    client.lastFrame.texts.forEach(text -> System.out.println("  " + text));
                }
            }
            case "screenshot" -> ImageIO.write(client.lastFrame.image, "png", new File(rest));
            default -> {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    System.out.println("unknown command: " + line);
                }
            }
        }
    }

    private static Widget widget(class_310 client, String label) {
        if (client.currentScreen != null) {
            for (Widget widget : client.currentScreen.widgets) {
                if (widget.method_25369().getString().startsWith(label)) {
                    return widget;
                }
            }
        }
        System.out.println("no widget labelled " + label);
        return null;
    }
}
