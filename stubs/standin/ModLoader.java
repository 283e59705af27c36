// The host's loader, as FML loads a mod: reads mods.toml, constructs the @Mod class, registers, loads configs, runs setup.
package standin;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private ModLoader() {}

    /**
     * Loads the mod whose classes lie beside META-INF/mods.toml (a class folder) as the given side,
     * reading COMMON configs from gameDir/config. otherMods are reported loaded beside it.
     */
    public static void load(Path gameDir, Dist dist, String... otherMods) throws IOException, ReflectiveOperationException, URISyntaxException {
        Path root = Path.of(ModLoader.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
        List<Config> mods = new TomlParser().parse(root.resolve("META-INF/mods.toml"), FileNotFoundAction.THROW_ERROR).get("mods");
        String modId = mods.get(0).get("modId");
        List<Class<?>> classes = scan(root);
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class found"));
        if (!modId.equals(modClass.getAnnotation(Mod.class).value()))
            throw new IllegalStateException("@Mod(\"" + modClass.getAnnotation(Mod.class).value() + "\") is not the modId " + modId + " of mods.toml");

        FMLEnvironment.dist = dist;
        Set<String> loaded = new HashSet<>(Arrays.asList(otherMods));
        loaded.addAll(List.of(modId, "minecraft", "forge"));
        ModList.of(loaded);
        Language.getInstance().load(modId);
        IEventBus modBus = new EventBus();
        ModLoadingContext.begin(new FMLJavaModLoadingContext(modId, modBus));
        modClass.getConstructor().newInstance();

        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber without modid is skipped here, since its default is empty; FML takes
            // the mod's own id instead.
            if (s != null && s.modid().equals(modId) && Arrays.asList(s.value()).contains(dist))
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // Only three registries get a RegisterEvent here, unlike FML, which posts one for every
        // registry.
        for (var key : List.of(Registries.BLOCK, Registries.ITEM, Registries.f_279569_)) modBus.post(new RegisterEvent(key));

        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            // Only COMMON configs are read; FML also loads CLIENT and SERVER ones, which stay
            // unset here.
            if (config.getType() != ModConfig.Type.COMMON) continue;
            Path file = gameDir.resolve("config").resolve(config.getFileName());
            // A missing file gives an empty in-memory config, where FML would create the file with
            // defaults.
            config.getSpec().setConfig(Files.exists(file)
                    ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : CommentedConfig.inMemory());
        }

        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        setup.runQueuedWork();
    }

    private static List<Class<?>> scan(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }
}
