// The host's start: the mod loads as a client's integrated server, one player logs in, and each input line runs as a console command.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;

public final class Start {
    private Start() {}

    public static void main(String[] args) throws Exception {
        ModLoader.load(Path.of(""), Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        server.m_6846_().placeNewPlayer(new ServerPlayer(server.overworld(), "Player"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line.trim());
        }
    }
}
