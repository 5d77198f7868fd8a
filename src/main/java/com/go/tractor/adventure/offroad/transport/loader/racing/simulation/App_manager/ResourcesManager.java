/*
 * Holds the texture regions, fonts, sounds and music tracks that the splash, menu and game scenes
 * use, and loads and unloads them in groups through one shared instance. prepareManager must run
 * first, because the loaders dereference the activity and engine it stores. loadMenuResources
 * builds and uploads the menu atlases at once. loadGameResources builds the two game atlases but
 * leaves their upload to loadGameTextures. Each world's parallax backgrounds are separate
 * textures: setCurrentParallaxRegions pushes and loads them and makes their sprites, and
 * unloadGameTextures pops and unloads that stack together with the game atlases.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.GameActivity;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.WORLD_NAME_OBJECT;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.PhysicsEditorLoaderModified;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

//A class where all graphics are prepared and ready to load (when needed)
public class ResourcesManager
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/* Global elements (the same for Menu and GameScene) */
	public Engine engine;
	/**
	 * Like engine, camera and vbom, this is null until prepareManager assigns it, and almost every
	 * loader below calls activity.getTextureManager() or getAssets(), so no load method may run
	 * before prepareManager.
	 */
	public GameActivity activity;
	public SmoothCamera camera;
	/**
	 * Passed to each parallax Sprite built in setCurrentParallaxRegions, so it must be set before
	 * a world is chosen.
	 */
	public VertexBufferObjectManager vbom;
	/**
	 * A new loader replaces the old one on every prepareManager call; nothing else in this class
	 * reads it.
	 */
	public PhysicsEditorLoaderModified physicsLoader;


	/**
	 * Stays null if loadMenuAudioManager catches an IOException, because the assignment is the
	 * call that throws.
	 */
	public Music music_menu;
	/**
	 * Private and filled by loadGameAudioManager; callers reach them only through
	 * setCurrentGameplayMusic and getCurrentGameplayMusic.
	 */
	private Music music_gameplay_1, music_gameplay_2, music_gameplay_3;
	/**
	 * Null until setCurrentGameplayMusic finds a matching remainder, and also null if the chosen
	 * track failed to load.
	 */
	private Music current_gameplay_music; //Play this music in game


	/* Menu */
	public Font font_menu;
	/**
	 * These menu regions are null until loadMenuThemeGraphics runs, and they only get atlas
	 * coordinates once the owning atlas is built.
	 */
	public ITextureRegion menu_background_region;
	public ITextureRegion world_bg_region, world_star_region, window_levels_region, play_region,
			more_region, mati_game_region, next_lvl_region, pause_btn_region, go_to_menu_region,
			play_again_region, world_item_spring, world_item_summer, world_item_autumn, world_item_winter,
			world_item_5, locked_item_region, world_unlocked_region, splash_region, select_world_icon, back_btn_region;
	public ITextureRegion gameover_window_region, complete_window_region, pause_window_region, ice_region, ice_small_region;
	public ITextureRegion wiosna1_region, wiosna2_region, wiosna3_region, lato1_region, lato2_region, lato3_region;
	public ITextureRegion jesien1_region, jesien2_region, jesien3_region; //Parallax regions
	/**
	 * Private, so scenes only reach winter and WORLD_5 backgrounds through the sprites in
	 * currentParallaxSprites.
	 */
	private ITextureRegion zima1_region, zima2_region, zima3_region, zima4_region, pustynia1_region, pustynia2_region, pustynia3_region; //Parallax regions
	/**
	 * Created in loadGameThemeGraphics but not loaded there; each texture is uploaded only when
	 * setCurrentParallaxRegions pushes it for the chosen world.
	 */
	private ITexture wiosna1_texture, wiosna2_texture, wiosna3_texture; //Parallax textures
	private ITexture lato1_texture, lato2_texture, lato3_texture;
	private ITexture jesien1_texture, jesien2_texture, jesien3_texture;
	private ITexture zima1_texture, zima2_texture, zima3_texture, zima4_texture, pustynia1_texture, pustynia2_texture, pustynia3_texture;
	/**
	 * Holds every parallax texture pushed since the last unloadGameTextures. Because that method
	 * pops the stack empty, pushes from one world never mix with the next world's, provided the
	 * unload runs between them.
	 */
	private Stack<ITexture> currentParallaxTextures = new Stack<ITexture>(); //Stack of current lvl parallax textures to load/unload
	/**
	 * Null before the first setCurrentParallaxRegions call for a known world, then replaced by a
	 * new list on each such call.
	 */
	private ArrayList<Sprite> currentParallaxSprites; //Parallax sprites depends on world
	public ITextureRegion timer_region;

	/**
	 * Tiled 2 by 1, so it holds two frames side by side from one image.
	 */
	public ITiledTextureRegion complete_stars_region;

	public ITiledTextureRegion levelBoxesRegion, sound_anim_region;

	/* Items */
	public ITextureRegion fotel_region, kanapa_region, krzeslo_jasne_region, krzeslo_ciemne_region,
			lodowka_region, pralka_region, skrzynia_ciemna_region, slupek_region, szafa_region;
	/**
	 * Built and loaded by loadMenuThemeGraphics. unloadMenuTextures and loadMenuTextures toggle
	 * these three, but not levelBoxesAtlas.
	 */
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	private BuildableBitmapTextureAtlas menuTextureAtlas2;
	private BuildableBitmapTextureAtlas menuTextureAtlasItems;
	//Animation Box
	public BuildableBitmapTextureAtlas levelBoxesAtlas;
	/**
	 * Created and loaded only by loadSplashScreen, so unloadSplashScreen needs that call first.
	 */
	private BitmapTextureAtlas splashTextureAtlas;
	//Moving parts of traktor2
	public ITextureRegion traktor2_maska_region, traktor2_kp_region, traktor2_kt_region, traktor2_blotnik_region;
	public ITextureRegion traktor_es_kt_region, traktor_es_kp_region, traktor_es_maska_region;
	public ITextureRegion platform_region, skrzynia_region, snopek_region, snop_prostokat_region, beczka_metal_green_region,
					beczka_metal_szara_region, beczka_drewno_region;
	public ITextureRegion traktor3_kp_region, traktor3_kt_region, traktor3_maska_region;
	public ITextureRegion traktor_ford_kp_region, traktor_ford_kt_region, traktor_ford_maska_region;
	public ITextureRegion traktor1_kp_region, traktor1_kt_region;

	public ITextureRegion przyczepa_region, przyczepa_kolo_region, klatka_region, klatka_kolo_region, oska_przyczepy_region,
			przyczepa_szara_region, przyczepa_szara_kolo_region, particle_region,
			most_start_region, most_end_region, most_segment_region, flag_region,
			banka_region, krag_region, kamien_region, kamien2big_region, drzewo_przyczepy_ciemne_region,
			drzewo_przyczepy_jasne_region, traktor1_maska_region, traktor1_blotnik_region, kamien3small_region,
			kolek_region, bal_region, arbuz_region, pustak_region, bag_region, czaszka_big_region, butlagaz_region;
	/**
	 * Two frames, two columns and one row, cut from one image in gameTextureAtlas.
	 */
	public ITiledTextureRegion pedal_region;

	/**
	 * Each ground and grass region sits alone in its own repeating texture, so the whole texture
	 * can be tiled across a surface by wrapping.
	 */
	public ITextureRegion groundRegion, groundSandRegion;
	public ITextureRegion mGrassAutumnRegion, mGrassRegion, mGrassSandRegion, mSnowRegion, exit_region, accept_region, decline_region;
	
	/* Audio in game */
	public Sound tractor_new_snd;
	public Sound beep_sound;
	public Sound cartoon_snd;
	public Sound es_snd;
	
	/* Texture atlas for Gameplay */
	public BuildableBitmapTextureAtlas gameTextureAtlas;
	/**
	 * Holds the game windows, timer, stars, and traktor3 parts. gameTextureAtlas holds the rest of
	 * the game sprites.
	 */
	public BuildableBitmapTextureAtlas gameTextureAtlas_2;
	
	/**
	 * Only the characters of "time: 1234567890" are pre-rendered into its texture when
	 * loadGameThemeFonts runs.
	 */
	public Font font_game; //Time in game
	
	
	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------

	private void loadCurrentParallaxTextures()
	{
		// Walks the whole stack, not just the newest pushes, so textures left from an earlier call
		// that was never unloaded are loaded again.
		for (ITexture parallax : this.currentParallaxTextures)
		{
			// Uploads the texture; its region was already extracted in loadGameThemeGraphics, so
			// no region is rebuilt here.
			parallax.load();
		}
	}

	/**
	 * Chooses one of three looping tracks by the level number. It only stores the choice; starting
	 * playback is left to the caller through getCurrentGameplayMusic.
	 */
	public void setCurrentGameplayMusic (int current_level)
	{
		// Cycles through the tracks every three levels. For example, level 7 gives 7 % 3 = 1 and
		// picks music_gameplay_2, and level 9 gives 0 and picks music_gameplay_1.
		int dzielenie_jaka_muza = current_level % 3;
		// A negative level gives a negative remainder in Java, so no branch matches and the
		// previous choice is kept.
		if (dzielenie_jaka_muza == 0) {this.current_gameplay_music = music_gameplay_1;}
		else if (dzielenie_jaka_muza == 1) {this.current_gameplay_music = music_gameplay_2;}
		else if (dzielenie_jaka_muza == 2) {this.current_gameplay_music = music_gameplay_3;}
	}

	/**
	 * Needs loadGameResources to have created the textures and regions, and vbom to be set. For
	 * the chosen world it pushes that world's textures, loads them, and makes one sprite per layer
	 * at x 0 with a fixed y per layer.
	 */
	public void setCurrentParallaxRegions(WORLD_NAME_OBJECT current_world_name)
	{
		switch(current_world_name)
		{
			case SPRING:
			{
				// Pushed before loading so that unloadGameTextures can later find and unload
				// exactly these textures by popping the stack.
				this.currentParallaxTextures.push(this.wiosna1_texture);
				this.currentParallaxTextures.push(this.wiosna2_texture);
				this.currentParallaxTextures.push(this.wiosna3_texture);
				// The textures are loaded before the sprites are made, so the sprites are backed
				// by uploaded textures as soon as a scene attaches them.
				loadCurrentParallaxTextures();			
				// A new list replaces the previous world's sprites. The old sprites are not
				// detached here, so that is left to whoever attached them.
				this.currentParallaxSprites = new ArrayList<Sprite>(3);
				// Sprites are added in the same order as the textures are pushed; the trailing
				// number marks the layer.
				this.currentParallaxSprites.add(new Sprite(0				, -160.5f	, this.wiosna1_region, vbom));	//1
				this.currentParallaxSprites.add(new Sprite(0				, -22.5f			,	this.wiosna2_region, vbom));	//2
				this.currentParallaxSprites.add(new Sprite(0, 30.5f			,		this.wiosna3_region, vbom));			//3
				break;
			}
			case SUMMER:
			{
				this.currentParallaxTextures.push(this.lato1_texture);
				this.currentParallaxTextures.push(this.lato2_texture);
				this.currentParallaxTextures.push(this.lato3_texture);
				loadCurrentParallaxTextures();
				
				this.currentParallaxSprites = new ArrayList<Sprite>(3);
				this.currentParallaxSprites.add(new Sprite(0				, -32	,  this.lato1_region, vbom));	//1
				this.currentParallaxSprites.add(new Sprite(0				,  40f	,	this.lato2_region, vbom));			//2
				this.currentParallaxSprites.add(new Sprite(0				,  180f	,  this.lato3_region, vbom));			//3
				break;
			}
			case WINTER:
			{
				// Winter is the only world with four layers, so four textures are pushed and the
				// list below gets four sprites.
				this.currentParallaxTextures.push(this.zima1_texture);
				this.currentParallaxTextures.push(this.zima2_texture);
				this.currentParallaxTextures.push(this.zima3_texture);
				this.currentParallaxTextures.push(this.zima4_texture);
				loadCurrentParallaxTextures();
				
				this.currentParallaxSprites = new ArrayList<Sprite>(4);
				this.currentParallaxSprites.add(new Sprite(0									, 0	,  this.zima1_region, vbom));	//1
				this.currentParallaxSprites.add(new Sprite(0								, 71.94f	,	this.zima2_region, vbom));			//2
				this.currentParallaxSprites.add(new Sprite(0								, 100.44f	,  this.zima3_region, vbom));			//3
				this.currentParallaxSprites.add(new Sprite(0								, 167	,  this.zima4_region, vbom));			//4
				break;
			}
			case AUTUMN:
			{
				this.currentParallaxTextures.push(this.jesien1_texture);
				this.currentParallaxTextures.push(this.jesien2_texture);
				this.currentParallaxTextures.push(this.jesien3_texture);
				loadCurrentParallaxTextures();
				
				this.currentParallaxSprites = new ArrayList<Sprite>(3);
				this.currentParallaxSprites.add(new Sprite(0, 0			, this.jesien1_region, vbom));	//1
				this.currentParallaxSprites.add(new Sprite(0, 0			,	this.jesien2_region, vbom));			//2
				this.currentParallaxSprites.add(new Sprite(0, 110			, this.jesien3_region, vbom));			//3
				break;
			}		
			case WORLD_5:
			{
				this.currentParallaxTextures.push(this.pustynia1_texture);
				this.currentParallaxTextures.push(this.pustynia2_texture);
				this.currentParallaxTextures.push(this.pustynia3_texture);
				loadCurrentParallaxTextures();
				
				this.currentParallaxSprites = new ArrayList<Sprite>(3);
				this.currentParallaxSprites.add(new Sprite(0, 0			, this.pustynia1_region, vbom));	//1
				this.currentParallaxSprites.add(new Sprite(0, 126.5f			,	this.pustynia2_region, vbom));			//2
				this.currentParallaxSprites.add(new Sprite(0, 292.5f			, this.pustynia3_region, vbom));			//3
				break;
			}
			// An unknown world pushes nothing and leaves currentParallaxSprites as it was, which
			// may still be null or hold the previous world's sprites.
			default:
				break;
		}
	}

	/**
	 * Every createFromAsset call below only reserves a spot in an atlas. The regions get positions
	 * when build packs the atlas, and only then does load upload them, so build must come after
	 * all regions and before load.
	 */
	private void loadMenuThemeGraphics()
	{
		//If graphics.png directory is in assets, put the path to here
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");

		// Three 1024x1024 atlases split the menu images, because one atlas has limited room and
		// build fails when images do not fit.
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);       
		menuTextureAtlas2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		menuTextureAtlasItems = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);

		//Menu Background
		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "layout.png");
		//World background in window
		world_bg_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas2, activity, "world_bg.png");
		//Select world icon
		select_world_icon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlasItems, activity, "select_world.png");
		//Window for levels
		window_levels_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas2, activity, "window_levels.png");
		//Play button
		play_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "play_btn.png");
		//More button
		more_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "more_btn.png");
		//Check also button
		mati_game_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "check_also_btn.png");
		//Sprite animation for sound button
		sound_anim_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlas, activity, "sound_anim.png", 2, 1);
		//Worlds Items
		//Spring
		world_item_spring = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlasItems, activity, "item_spring.png");
		//Summer
		world_item_summer = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlasItems, activity, "item_summer.png");
		//Autumn
		world_item_autumn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlasItems, activity, "item_autumn.png");
		//Winter
		world_item_winter = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlasItems, activity, "item_winter.png");
		//World 5
		world_item_5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlasItems, activity, "item_world5.png");
		//Locked item/levels
		locked_item_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlasItems, activity, "locked_item.png");
		//Stars earned in level
		world_star_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "world_star.png");
		//Exit Window
		exit_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "exitWindow.png");
		accept_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "accept_btn.png");
		decline_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "decline_btn.png");
		back_btn_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "back_btn.png");
		
		
		//Atlas of animated level boxes (3x2)
		levelBoxesAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 256, TextureOptions.BILINEAR);
		// Uses the AssetManager overload; the tiling of 3 columns by 2 rows cuts the image into
		// six frames.
		levelBoxesRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(levelBoxesAtlas, activity.getAssets(), "lvl_box_anim.png", 3, 2);
		
		//Build and load atlases
		try 
		{
			// The builder puts no spacing at the atlas border and leaves 1 pixel of spacing and 1
			// of padding around each packed image.
			this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			menuTextureAtlas.load();
			
			this.menuTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			menuTextureAtlas2.load();
			
			this.menuTextureAtlasItems.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			menuTextureAtlasItems.load();
			
			levelBoxesAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			levelBoxesAtlas.load();
			
		}
		catch (final TextureAtlasBuilderException e)
		{
			// All four build/load pairs share this try block, so a build failure on one atlas
			// skips building and loading every atlas after it.
			Debug.e(e);
		}		
	}

	/**
	 * Not tied to the menu atlases; the font gets its own 256x256 texture, which must hold every
	 * glyph the font renders.
	 */
	private void loadMenuFonts()
	{
		//FONTS PREPARE - FONT FILE
		FontFactory.setAssetBasePath("font/");
		// Premultiplied alpha matches the stroked glyphs drawn onto this texture.
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Size 32, anti-aliased, with white glyphs and a 2-pixel black stroke.
		font_menu = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "TitanOne-Regular.ttf", 32, true,
				android.graphics.Color.WHITE, 2f, android.graphics.Color.BLACK);
		// Uploads the font texture; glyphs not yet used are added to it on demand.
		font_menu.load();
	}

	/**
	 * Only the menu track is made here; the game music and sounds come from loadGameAudioManager.
	 */
	private void loadMenuAudioManager()
	{
		//Music
		try 
		{
			// Uses the engine's music manager, so engine must be set by prepareManager before this
			// runs.
			this.music_menu = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/jay_short.ogg");
			music_menu.setVolume(0.9f);
			music_menu.setLooping(true);
		} 
		catch (final IOException e) 
		{
			// On failure only the stack trace is printed, and music_menu stays null, so callers
			// must not assume it exists.
			e.printStackTrace();
		}
	}

	/**
	 * Graphics first, then fonts, then audio; the game atlases are built here but are uploaded
	 * only by loadGameTextures.
	 */
	public void loadGameResources()
	{
		loadGameThemeGraphics();
		loadGameThemeFonts();
		loadGameAudioManager();
	}

	/**
	 * Builds the two game atlases without loading them, and immediately loads the small repeating
	 * ground textures. It also creates the world parallax textures and their regions, but leaves
	 * them unloaded.
	 */
	private void loadGameThemeGraphics()
	{
		// The asset base path is shared state across the whole factory, so this reset is needed
		// after the menu loader set it to "gfx/menu/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		// Both atlases are 1024x1024. Which regions go into which atlas decides what fits, because
		// build throws when an atlas overflows.
		gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		gameTextureAtlas_2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);

		//WINDOWS
		//Complete
		complete_window_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas_2, activity, "completeWindowNew.png");
		//Game Over
		gameover_window_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas_2, activity, "gameoverWindowNew.png");
		//Pause
		pause_window_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas_2, activity, "pauseWindow.png");
		//World unlocked
		world_unlocked_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas_2, activity, "worldUnlocked.png");
		//Timer
		timer_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas_2, activity, "timer.png");
		//Complete window STARS
		complete_stars_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.gameTextureAtlas_2, activity, "animatedStarSmall.png", 2, 1);
		
		//BUTTONS
		//Go to menu
		go_to_menu_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "go_to_menu.png");
		//Play again
		play_again_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "play_again.png");
		//Next lvl
		next_lvl_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "next_level.png");
		//Pause
		pause_btn_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "pause_btn.png");



		// These tile atlases are local variables placed by hand at 0,0 and loaded at once. No
		// field keeps them, so unloadGameTextures never unloads them.
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 32, 32, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA); 
		mGrassAutumnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, activity, "grass_autumn.png", 0, 0); //Grass
		// Loaded right away because, unlike the buildable atlases, a plain atlas needs no build
		// step.
		mBitmapTextureAtlas.load();
		
		BitmapTextureAtlas mBitmapTextureAtlas2 = new BitmapTextureAtlas(activity.getTextureManager(), 32, 32, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA); 
		mGrassRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas2, activity, "grass_new.png", 0, 0); //Grass
		mBitmapTextureAtlas2.load();
		
		BitmapTextureAtlas mBitmapTextureAtlas2b = new BitmapTextureAtlas(activity.getTextureManager(), 32, 32, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA); 
		mGrassSandRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas2b, activity, "grass_sand.png", 0, 0); //Grass
		mBitmapTextureAtlas2b.load();
		
		BitmapTextureAtlas mBitmapTextureAtlas3 = new BitmapTextureAtlas(activity.getTextureManager(), 32, 32, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA); 
		mSnowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas3, activity, "snow.png", 0, 0); //Snow
		mBitmapTextureAtlas3.load();
		
		//Ground
		BitmapTextureAtlas mBitmapTextureAtlas4 = new BitmapTextureAtlas(activity.getTextureManager(), 128, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA); 
		// The ground tiles use a 128x128 texture, while the grass and snow tiles use 32x32; each
		// image must fit its texture size.
		groundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas4, activity, "dirt_gmp.png", 0, 0);
		mBitmapTextureAtlas4.load();
		
		BitmapTextureAtlas mBitmapTextureAtlas5 = new BitmapTextureAtlas(activity.getTextureManager(), 128, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA); 
		groundSandRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas5, activity, "dirt_sand.png", 0, 0);
		mBitmapTextureAtlas5.load();
		
		//Moving parts of traktor_1
		traktor1_maska_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/traktor1_maska.png");
		// Tractor parts are split between the atlases: traktor1, traktor2, traktor_es and ford go
		// into gameTextureAtlas, and traktor3 goes into gameTextureAtlas_2.
		traktor1_kt_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/traktor1_kt.png");
		traktor1_kp_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/traktor1_kp.png");
		traktor1_blotnik_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/traktor1_blotnik.png");
		
		//Moving parts of traktor_2
		traktor2_maska_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/traktor2_maska_new.png");
		traktor2_kt_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/traktor2_kt_new.png");
		traktor2_kp_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/traktor2_kp_new.png");
		traktor2_blotnik_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/traktor2_blotnik_new.png");
				
		//Moving parts of traktor_3, GameTA2
		traktor3_maska_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas_2, activity, "small75/traktor3_maska.png");
		// Placed in the second atlas with the windows and timer, so both game atlases must be
		// loaded before a traktor3 is drawn.
		traktor3_kt_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas_2, activity, "small75/traktor3_kt.png");
		traktor3_kp_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas_2, activity, "small75/traktor3_kp.png");
		
		traktor_es_maska_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/traktor_es_maska.png");
		traktor_es_kt_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/traktor_es_kt.png");
		traktor_es_kp_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/traktor_es_kp.png");
				
		traktor_ford_maska_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/ford_maska.png");
		traktor_ford_kt_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/ford_kt.png");
		traktor_ford_kp_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/ford_kp.png");
				
		//Trailers
		przyczepa_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/przyczepa.png");
		przyczepa_kolo_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/przyczepa_kolo.png");
		oska_przyczepy_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/oska_big.png");
		klatka_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/klatka.png");
		klatka_kolo_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/klatka_kolo.png");
		przyczepa_szara_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/przyczepa_szara.png");
		przyczepa_szara_kolo_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "small75/przyczepa_szara_kolo.png");
		
		//Particle texture (dust)
		particle_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "dym_txt32.png");
		//PEDAL KP
		pedal_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.gameTextureAtlas, activity, "pedaly300px.png", 2, 1);
		
		//Mosty
		most_start_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "most_start.png"); //left side
		// The bridge is drawn from three pieces: a left end, a right end, and a middle segment
		// that can repeat between them.
		most_end_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "most_end.png"); //right side
		most_segment_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "segment_mostu.png"); //median segment
		
		//Choragiew
		flag_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "choragiew.png");
		
		//-----OBST/PRZEDMIOTY ------------------------------------------------------------
		snopek_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/snopek40px.png");
		beczka_metal_green_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/beczka_metal_green.png");
		beczka_metal_szara_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/beczka_metal_szara.png");
		skrzynia_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/skrzynia.png");
		snop_prostokat_region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/snop_prostokat.png");
		//for Przyczepa
		drzewo_przyczepy_ciemne_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/drzewo_pion.png"); //ciemne
		drzewo_przyczepy_jasne_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/drzewo_pion_jasne.png"); //jasne
		//kamien
		kamien_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/kamien.png"); // normal
		kamien2big_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/kamien2big.png"); // big
		kamien3small_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/kamien3small.png"); //small
		
		//banka
		banka_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/banka.png");
		krag_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/krag_small.png");
		pustak_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/pustak_release.png");
		czaszka_big_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/czaszka_big.png");
		arbuz_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/arbuz_txt.png");
		beczka_drewno_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/beczka_drewno_new.png");
		//-----------------------------------------------------------------------------------------------
		
		//Bag
		bag_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/bag.png"); 
		
		//ice
		ice_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/ice.png");
		ice_small_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/ice_small.png"); // Small version
		//butla z gazem
		butlagaz_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/butlagaz.png");
		//Meble-----------------------------------------------------------------------------------------------------------------------
		fotel_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/fotel.png");
		kanapa_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/kanapa.png");
		krzeslo_jasne_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/krzeslo1.png");
		krzeslo_ciemne_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/krzeslo2.png");
		lodowka_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/lodowka.png");
		pralka_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/pralka.png");
		skrzynia_ciemna_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/skrzyniaCiemna.png");
		slupek_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/slupek.png");
		szafa_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przedmioty/szafa.png");
		
		//-----PRZESZKODY ------------------------------------------------------------
		platform_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przeszkody/platform.png");
		kolek_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przeszkody/kolek.png");
		bal_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, activity, "przeszkody/bal.png");
		
		//Parallax textures of all worlds
		try 
		{
			//PARALLAX Wiosna
			wiosna1_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/parallax/wiosna1_bg.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Each AssetBitmapTexture reads its asset here and can throw IOException. The textures
			// after the failing one, and all regions, then keep their earlier values.
			wiosna2_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/parallax/wiosna3_bg.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			wiosna3_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/parallax/wiosna4_bg.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			//PARALLAX Lato
			lato1_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/parallax/lato1.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			lato2_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/parallax/lato2.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			lato3_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/parallax/lato3.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			//PARALLAX Jesien
			jesien1_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/parallax/jesien1.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			jesien2_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/parallax/jesien2.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			jesien3_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/parallax/jesien3.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			//PARALLAX Zima
			zima1_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/parallax/zima1.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			zima2_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/parallax/zima2.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			zima3_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/parallax/zima3.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			zima4_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/parallax/zima4.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			//PARALLAX Pustynia
			pustynia1_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/parallax/pustynia1.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			pustynia2_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/parallax/pustynia2.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			pustynia3_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/parallax/pustynia3.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			//PARALLAX Wiosna
			wiosna1_region = TextureRegionFactory.extractFromTexture(this.wiosna1_texture);
			// Each extracted region covers its whole texture, which is why every parallax layer
			// needs a texture of its own.
			wiosna2_region = TextureRegionFactory.extractFromTexture(this.wiosna2_texture);
			wiosna3_region = TextureRegionFactory.extractFromTexture(this.wiosna3_texture);
			//PARALLAX Lato
			lato1_region = TextureRegionFactory.extractFromTexture(this.lato1_texture);
			lato2_region = TextureRegionFactory.extractFromTexture(this.lato2_texture);
			lato3_region = TextureRegionFactory.extractFromTexture(this.lato3_texture);
			//PARALLAX Jesien
			jesien1_region = TextureRegionFactory.extractFromTexture(this.jesien1_texture);
			jesien2_region = TextureRegionFactory.extractFromTexture(this.jesien2_texture);
			jesien3_region = TextureRegionFactory.extractFromTexture(this.jesien3_texture);
			//PARALLAX Zima
			zima1_region = TextureRegionFactory.extractFromTexture(this.zima1_texture);
			zima2_region = TextureRegionFactory.extractFromTexture(this.zima2_texture);
			zima3_region = TextureRegionFactory.extractFromTexture(this.zima3_texture);
			zima4_region = TextureRegionFactory.extractFromTexture(this.zima4_texture);
			//PARALLAX Pustynia
			pustynia1_region = TextureRegionFactory.extractFromTexture(this.pustynia1_texture);
			pustynia2_region = TextureRegionFactory.extractFromTexture(this.pustynia2_texture);
			pustynia3_region = TextureRegionFactory.extractFromTexture(this.pustynia3_texture);
			
			// Each atlas has its own try, so a packing failure in the first atlas does not stop
			// the second from being built.
			try
			{
				this.gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			}
			catch (final TextureAtlasBuilderException e)
			{
				e.printStackTrace();
			}
			// Only built here; loadGameTextures does the upload.
			try
			{
				this.gameTextureAtlas_2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			}
			catch (final TextureAtlasBuilderException e)
			{
				e.printStackTrace();
			}
		} 
		catch (IOException e) 
		{
			// The catch path still builds both atlases, so the regions created above get their
			// coordinates even when the parallax assets are missing.
			e.printStackTrace();
			//Still build the atlases when a parallax texture failed to load
			try
			{
				// Here both builds share one try, so if the first atlas overflows, the second is
				// not built.
				this.gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
				this.gameTextureAtlas_2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			}
			catch (final TextureAtlasBuilderException e1)
			{
				Debug.e(e1);
			}
		}
	}

	/**
	 * A separate 256x256 font texture is created each time this runs, and font_game is replaced
	 * with the new font.
	 */
	private void loadGameThemeFonts()
	{
		//FONTS FOR TIME ------------------------
				FontFactory.setAssetBasePath("font/");
				final ITexture mainFontTexture2 = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				// Size 28, anti-aliased, dark grey glyphs with no stroke.
				font_game = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture2, activity.getAssets(), "MEgalopolisExtra.otf", 28, true, android.graphics.Color.DKGRAY); 
				// Load comes before prepareLetters, so the pre-rendered glyphs go into an already
				// uploaded texture.
				font_game.load();
				//Prepare only for letters and numbers, and empty space
				font_game.prepareLetters("time: 1234567890".toCharArray());
	}

	/**
	 * One try wraps every sound and track, so an asset that fails leaves it and everything after
	 * it null. For example, if the second sound fails, all three gameplay tracks stay null.
	 */
	private void loadGameAudioManager()
	{
		try 
		{
			// Sounds come from the activity's sound manager; beep_sound keeps its default volume
			// and plays once.
			this.beep_sound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/good_beep.wav");
			this.cartoon_snd = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/cartoon_short.wav");
			this.cartoon_snd.setVolume(0.4f);
			this.cartoon_snd.setLooping(true);

			// Loads the same file as cartoon_snd again as its own Sound, so its volume 0.55 and
			// looping are set apart from cartoon_snd's 0.4.
			this.tractor_new_snd = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/cartoon_short.wav"); //REUSE SND of 'this.cartoon_snd'
			this.tractor_new_snd.setVolume(0.55f);
			this.tractor_new_snd.setLooping(true);
			
			this.es_snd = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "mfx/esiok_new.wav");
			this.es_snd.setVolume(0.6f);
			this.es_snd.setLooping(true);

			//MUSIC in game
			this.music_gameplay_1 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/guts_modified.ogg");
			// Game tracks use the activity's music manager, while the menu track used the
			// engine's.
			this.music_gameplay_1.setLooping(true);
			// AndEngine's Music seeks in milliseconds, so this track starts 15.9 seconds in rather
			// than from the start.
			music_gameplay_1.seekTo(15900);

			// Tracks 2 and 3 loop from their start, as no seek is applied.
			this.music_gameplay_2 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/wah_game_loop.ogg");
			this.music_gameplay_2.setLooping(true);
			
			this.music_gameplay_3 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/funky_chunk.ogg");
			this.music_gameplay_3.setLooping(true);
		}
		catch (final IOException e) 
		{
			// Only prints the trace; sounds and music assigned before the failure remain usable.
			e.printStackTrace();
		}
	}
	//-----------------------------
	//Singleton procedure
	//-----------------------------

	//get instance of resource manager
	public static ResourcesManager getInstance()
	{
		// The single instance is created eagerly when the class loads, so this never returns null.
		// Its fields are empty until prepareManager fills them.
		return INSTANCE;
	}

	/**
	 * Must run before any loader, since the loaders read activity, engine and vbom. Calling it
	 * again swaps in the new context for later loads but does not reload anything already created.
	 */
	public static void prepareManager(Engine engine, GameActivity activity, SmoothCamera camera, VertexBufferObjectManager vbom)
	{
		// Each field goes through getInstance(), so this static method fills the same shared
		// object that the scenes read.
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		// A new loader is created on every call, so earlier physics state held in the old loader
		// is dropped.
		getInstance().physicsLoader = new PhysicsEditorLoaderModified(); //Modified

		// Hands the activity to LevelSaver during the same setup, so it is ready once the manager
		// is.
		LevelSaver.initialize(activity);

		// Sets AndEngine's Debug level to NONE, so the Debug.e calls in this class produce no log
		// output; printStackTrace calls still print.
		Debug.setDebugLevel(Debug.DebugLevel.NONE);
	}

	//-----------------------------
	//GETTERS
	//-----------------------------

	public ArrayList<Sprite> getCurrentParallaxSprites()
	{
		// Returns the live list, not a copy. It is null until a known world is set, and it changes
		// when another world is set.
		return this.currentParallaxSprites;
	}

	public Stack<ITexture> getCurrentParallaxTextures()
	{
		// Returns the live stack, so any pop done by a caller changes what unloadGameTextures will
		// later unload.
		return this.currentParallaxTextures;
	}

	/**
	 * Null until setCurrentGameplayMusic has picked a track.
	 */
	public Music getCurrentGameplayMusic() {return this.current_gameplay_music;}

	/* Manage loading/unloading resources */
	public void loadMenuResources()
	{
		// Graphics, then music, then fonts. Each step sets its own asset base path, so the order
		// does not affect where files are found.
		loadMenuThemeGraphics();
		loadMenuAudioManager();
		loadMenuFonts();
	}

	public void unloadMenuTextures()
	{
		// Only the three menu atlases are released; levelBoxesAtlas and the menu font stay loaded.
		// They can be uploaded again with loadMenuTextures without rebuilding.
		menuTextureAtlas.unload();
		menuTextureAtlas2.unload();
		menuTextureAtlasItems.unload();
	}    
	
	public void unloadSplashScreen()
	{
		// The atlas exists only after loadSplashScreen, so that call must come first.
		splashTextureAtlas.unload();
		// Clearing the region means later code sees null instead of a region whose texture was
		// unloaded.
		splash_region = null;
	}

	public void unloadGameTextures()
	{
		// Popping empties the stack as it unloads, so the next setCurrentParallaxRegions starts
		// fresh with only its own world's textures.
		while (!this.currentParallaxTextures.empty()) 
		{
			currentParallaxTextures.pop().unload();
		}
		// Only the two buildable game atlases are released; the repeating ground and grass
		// textures stay loaded.
		gameTextureAtlas.unload();
		gameTextureAtlas_2.unload();
	}

	// Load menu/game graphics
	public void loadMenuTextures()
	{
		// Works only after loadMenuThemeGraphics has created and built these atlases; before that
		// the fields are null.
		menuTextureAtlas.load();
		menuTextureAtlas2.load();
		menuTextureAtlasItems.load();
	}

	public void loadGameTextures()
	{
		// Needed after loadGameResources, which builds these atlases but does not upload them, and
		// again after unloadGameTextures.
		gameTextureAtlas.load();
		gameTextureAtlas_2.load();
	}

	public void loadSplashScreen()
	{
		// Leaves the shared base path at "gfx/", so any later createFromAsset call made before
		// another setAssetBasePath resolves under that folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// A plain 512x256 atlas with no build step, so the splash image must fit at 0,0 within
		// that size.
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 512, 256, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash_maker.png", 0, 0);
		// Uploaded at once so the splash can show before the menu and game resources are loaded.
		splashTextureAtlas.load();
	}
}
