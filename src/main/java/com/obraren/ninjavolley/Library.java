/*
 * Holds the game's user-facing strings in two static maps, one per language, keyed by the Loc
 * enum. Constructing a Library fills both maps. After that, the static get method looks a key up
 * in the map for the language held in the inherited detected field, falls back to the English map,
 * and returns "???" when neither map has the key. suffix maps the same detected value to a
 * two-letter code. The maps are static and start empty, so at least one instance must be built
 * before get returns anything but "???"; construction also calls Gdx.graphics, so libGDX must be
 * initialized by then.
 */
package com.obraren.ninjavolley;

import com.badlogic.gdx.Gdx;
import com.obraren.forge.Localization;

import java.util.HashMap;

/**
 * Extends Localization, which supplies detected, ENGLISH and ITALIAN as used by suffix and get;
 * none of them is declared in this class.
 */
public class Library extends Localization
{	
	/**
	 * English text per key. It is static and public, so every instance shares it and any code can
	 * read or change it. get also uses it as the fallback table when the detected language's map
	 * lacks a key.
	 */
	public static HashMap<Loc, String> english = new HashMap<Loc, String>();
	/**
	 * Italian text per key, filled in pairs with english. get reads it only when detected equals
	 * ITALIAN; a key missing here falls through to the English entry rather than failing.
	 */
	public static HashMap<Loc, String> italian = new HashMap<Loc, String>();
		
	/**
	 * Fills both maps with one put per key and language. The maps are static, so building a second
	 * instance writes the same keys again. HashMap.put replaces the old value, so the map sizes
	 * stay the same and only the resolution strings can change, picking up the screen size of that
	 * moment. When adding a key, add both a Loc constant and an entry in each map, or get will
	 * fall back as it describes.
	 */
	public Library() {
		english.put(Loc.WEBVIEW_LOADING,"Opening Link...");
		italian.put(Loc.WEBVIEW_LOADING,"Apertura Link...");
		
		english.put(Loc.PRACTICE_TUTORIAL,"I. Touch the ball on the fly (when it's on your side) to catch it. Your precision affects the stamina loss.\n\nII. To pass the ball, simply tap the screen. This is outdoor volley, so blocks count as your first touch!\n\nIII. Spike attacks: drag the crosshair to increase power, then release.");
		italian.put(Loc.PRACTICE_TUTORIAL,"I. Tocca la palla al volo (quando è sul tuo lato) per difendere. Perderai stamina in base alla tua precisione.\n\nII. Per passarla, tocca di nuovo lo schermo. Questo è volley outdoor, quindi il muro conta come primo tocco!\n\nIII. Schiacciate: trascina per aumentare la potenza, quindi rilascia.");
		english.put(Loc.PRACTICE_RECALIBRATING,"Recalibrating difficulty:");
		italian.put(Loc.PRACTICE_RECALIBRATING,"Ricalibrazione difficoltà:");
		english.put(Loc.PRACTICE_START,"Start Training");
		italian.put(Loc.PRACTICE_START,"Inizia Allenamento");
		english.put(Loc.PRACTICE_WARNING_TITLE,"Practice Mode");
		italian.put(Loc.PRACTICE_WARNING_TITLE,"Allenamento");
		// The Focus percentage here is fixed text, not computed. If the practice Focus value set
		// elsewhere changes, this string and its Italian pair must be edited by hand.
		english.put(Loc.PRACTICE_WARNING_TEXT,"Your Focus has been set to 80%, this means that your team is playing with trained skills and good morale. Your ninja-droid opponents will keep adjusting to your level, there's no score to worry about here.");
		italian.put(Loc.PRACTICE_WARNING_TEXT,"Il tuo Focus è stato settato al 80%, cioè la tua squadra sta giocando con abilità allenate e buona concentrazione. Nessun limite di punteggio, i droidi avversari tenteranno di adattarsi al tuo livello.");
		english.put(Loc.PRACTICE_WARNING_OK,"Gotcha");
		italian.put(Loc.PRACTICE_WARNING_OK,"Ok");
		
		english.put(Loc.ATTITUDE_UNKNOWN,"<unknown>");
		italian.put(Loc.ATTITUDE_UNKNOWN,"<nessuna info>");
		english.put(Loc.ATTITUDE_UNPREDICTABLE,"Creativity+");
		italian.put(Loc.ATTITUDE_UNPREDICTABLE,"Creatività+");
		english.put(Loc.ATTITUDE_POWERFUL,"Power+");
		italian.put(Loc.ATTITUDE_POWERFUL,"Potenza+");
		english.put(Loc.ATTITUDE_DEFENSIVE,"Defense+");
		italian.put(Loc.ATTITUDE_DEFENSIVE,"Difesa+");
		english.put(Loc.ATTITUDE_SMART,"Precision+");
		italian.put(Loc.ATTITUDE_SMART,"Precisione+");
		english.put(Loc.ATTITUDE_SYNERGETIC,"Synergy+");
		italian.put(Loc.ATTITUDE_SYNERGETIC,"Sinergia+");
		english.put(Loc.ATTITUDE_AGGRESSIVE,"Attack+");
		italian.put(Loc.ATTITUDE_AGGRESSIVE,"Aggressività+");
		
		english.put(Loc.LEAGUE_DURATION,"Match duration");
		italian.put(Loc.LEAGUE_DURATION,"Durata del match");
		english.put(Loc.LEAGUE_CHALLENGE,"Challenge!");
		italian.put(Loc.LEAGUE_CHALLENGE,"Sfida!");
		english.put(Loc.LEAGUE_RANKINGS,"Rankings");
		italian.put(Loc.LEAGUE_RANKINGS,"Classifica");
		english.put(Loc.LEAGUE_RESUME,"Resume Game");
		italian.put(Loc.LEAGUE_RESUME,"Riprendi Partita");
		// The focus-gained and focus-lost entries hold only the lead-in text. This class inserts
		// no amount, so the caller has to append the number itself.
		english.put(Loc.LEAGUE_FOCUS_GAINED,"Your Focus has increased by");
		italian.put(Loc.LEAGUE_FOCUS_GAINED,"Il tuo Focus è aumentato del");
		english.put(Loc.LEAGUE_FOCUS_LOST,"Your Focus has decreased by ");
		italian.put(Loc.LEAGUE_FOCUS_LOST,"Il tuo Focus è diminuito del ");
		english.put(Loc.LEAGUE_POINTS,"points");
		italian.put(Loc.LEAGUE_POINTS,"punti");
		english.put(Loc.LEAGUE_DIFFICULTY_MOD,"Difficulty modifier:");
		italian.put(Loc.LEAGUE_DIFFICULTY_MOD,"Modificatore difficoltà:");
		english.put(Loc.LEAGUE_RESULT_MOD,"Score modifier:");
		italian.put(Loc.LEAGUE_RESULT_MOD, "Modificatore punteggio:");
		english.put(Loc.LEAGUE_VICTORY, "Victory!");
		italian.put(Loc.LEAGUE_VICTORY, "Vittoria!");
		english.put(Loc.LEAGUE_DEFEAT, "Defeat!");
		italian.put(Loc.LEAGUE_DEFEAT, "Sconfitta!");
		english.put(Loc.LEAGUE_STATISTICS_FOCUS, "Your current Focus is");
		italian.put(Loc.LEAGUE_STATISTICS_FOCUS, "Il tuo Focus attuale è");
		// Singular and plural forms sit under separate keys, STATISTICS_GAME and STATISTICS_GAMES.
		// Nothing in this class chooses between them, so code that shows a match count has to pick
		// the key.
		english.put(Loc.LEAGUE_STATISTICS_GAME, "match completed");
		italian.put(Loc.LEAGUE_STATISTICS_GAME, "partita completata");
		english.put(Loc.LEAGUE_STATISTICS_GAMES, "matches completed");
		italian.put(Loc.LEAGUE_STATISTICS_GAMES, "partite completate");
		english.put(Loc.LEAGUE_PLAYMORE, "Play more to unlock harder opponents!");
		italian.put(Loc.LEAGUE_PLAYMORE, "Vinci e sblocca avversari più impegnativi!");
		english.put(Loc.LEAGUE_SELECT, "CHALLENGE");
		italian.put(Loc.LEAGUE_SELECT, "SFIDA");
		english.put(Loc.LEAGUE_LEVEL, "Level");
		italian.put(Loc.LEAGUE_LEVEL, "Livello");
		english.put(Loc.LEAGUE_WARNING_TITLE, "NV League");
		italian.put(Loc.LEAGUE_WARNING_TITLE, "NV League");
		english.put(Loc.LEAGUE_WARNING_TEXT, "Joining the League, your initial Focus (attack and defense multiplier) is VERY LOW. Your skills will be influenced by the result of your matches, so pick your first opponents very carefully!");
		italian.put(Loc.LEAGUE_WARNING_TEXT, "Entrando nella League, il tuo Focus iniziale (moltiplicatore per difesa e attacco) è MOLTO RIDOTTO. Le abilità del tuo team saranno influenzate dai risultati, quindi scegli con cura gli avversari!");
		english.put(Loc.LEAGUE_WARNING_CONTINUE, "Continue");
		italian.put(Loc.LEAGUE_WARNING_CONTINUE, "Continua");
		english.put(Loc.LEAGUE_WARNING_CANCEL, "Cancel");
		italian.put(Loc.LEAGUE_WARNING_CANCEL, "Annulla");
		
		english.put(Loc.LEADERBOARD_LINE,"who's dominating the League?");
		italian.put(Loc.LEADERBOARD_LINE,"chi sta dominando la League?");
		
		// The \n puts the message on two lines in both languages.
		english.put(Loc.DUEL_SOON,"Bluetooth multiplayer\ncoming soon!");
		italian.put(Loc.DUEL_SOON,"multiplayer Bluetooth\npresto disponibile!");
		
		english.put(Loc.DIALOG_CLOSE,"Close");
		italian.put(Loc.DIALOG_CLOSE,"Chiudi");
		
		english.put(Loc.QUIT_ASK,"Are you sure\n you want to quit");
		italian.put(Loc.QUIT_ASK,"Sei sicuro/a\n di voler uscire");
		
		english.put(Loc.TEAM_CONFIRM,"Confirm");
		italian.put(Loc.TEAM_CONFIRM,"Conferma");
		
		english.put(Loc.TEAM_COLOR,"Color");
		italian.put(Loc.TEAM_COLOR,"Colore");
	
		english.put(Loc.SETTINGS_HEAD_TITLE,"Customize Team");
		italian.put(Loc.SETTINGS_HEAD_TITLE, "Il tuo Team");
		english.put(Loc.SETTINGS_APPLY,"Apply");
		italian.put(Loc.SETTINGS_APPLY,"Applica");
		english.put(Loc.SETTINGS_RIGHTHANDED,"Right-handed");
		italian.put(Loc.SETTINGS_RIGHTHANDED,"Destro");
		english.put(Loc.SETTINGS_RIGHTHANDED_TEXT,"Playing on the right side");
		italian.put(Loc.SETTINGS_RIGHTHANDED_TEXT, "Giocherai sul lato destro");
		english.put(Loc.SETTINGS_LEFTHANDED,"Left-handed");
		italian.put(Loc.SETTINGS_LEFTHANDED,"Mancino");
		english.put(Loc.SETTINGS_LEFTHANDED_TEXT,"Playing on the left side");
		italian.put(Loc.SETTINGS_LEFTHANDED_TEXT, "Giocherai sul lato sinistro");
		english.put(Loc.SETTINGS_AMBIENT_ON,"Environment ON");
		italian.put(Loc.SETTINGS_AMBIENT_ON,"Sottofondo ON");
		english.put(Loc.SETTINGS_AMBIENT_ON_TEXT,"Ambient sounds enabled");
		italian.put(Loc.SETTINGS_AMBIENT_ON_TEXT, "Suoni ambientali attivi");
		english.put(Loc.SETTINGS_AMBIENT_OFF,"Environment OFF");
		italian.put(Loc.SETTINGS_AMBIENT_OFF,"Sottofondo OFF");
		english.put(Loc.SETTINGS_AMBIENT_OFF_TEXT,"Ambient sounds disabled");
		italian.put(Loc.SETTINGS_AMBIENT_OFF_TEXT, "Suoni ambientali disattivati");
		english.put(Loc.SETTINGS_LOW_GRAPHICS, "Low complexity");
		italian.put(Loc.SETTINGS_LOW_GRAPHICS,"Dettagli ridotti");
		// Width and height are read from Gdx.graphics once, when this line runs, and joined into
		// the text. For example, a 1280 by 720 screen yields "Resolution: 1280x720". The text is
		// not refreshed if the size changes later, unless the constructor runs again. The
		// medium-complexity entries below build the same text the same way.
		english.put(Loc.SETTINGS_LOW_GRAPHICS_TEXT,"Resolution: "+String.valueOf(Gdx.graphics.getWidth())+"x"+String.valueOf(Gdx.graphics.getHeight()));
		italian.put(Loc.SETTINGS_LOW_GRAPHICS_TEXT, "Risoluzione: "+String.valueOf(Gdx.graphics.getWidth())+"x"+String.valueOf(Gdx.graphics.getHeight()));
		english.put(Loc.SETTINGS_MEDIUM_GRAPHICS,"Medium complexity");
		italian.put(Loc.SETTINGS_MEDIUM_GRAPHICS,"Dettagli avanzati");
		english.put(Loc.SETTINGS_MEDIUM_GRAPHICS_TEXT,"Resolution: "+String.valueOf(Gdx.graphics.getWidth())+"x"+String.valueOf(Gdx.graphics.getHeight()));
		italian.put(Loc.SETTINGS_MEDIUM_GRAPHICS_TEXT, "Risoluzione: "+String.valueOf(Gdx.graphics.getWidth())+"x"+String.valueOf(Gdx.graphics.getHeight()));
		english.put(Loc.SETTINGS_CUSTOMIZE, "Team");
		italian.put(Loc.SETTINGS_CUSTOMIZE, "Team");
		english.put(Loc.SETTINGS_CUSTOMIZE_TEXT, "Click to customize!");
		italian.put(Loc.SETTINGS_CUSTOMIZE_TEXT, "Personalizza!");
		english.put(Loc.SETTINGS_ENGLISH, "English");
		italian.put(Loc.SETTINGS_ENGLISH, "Inglese");
		english.put(Loc.SETTINGS_ENGLISH_TEXT, "Original version");
		italian.put(Loc.SETTINGS_ENGLISH_TEXT, "Versione originale");
		english.put(Loc.SETTINGS_ITALIAN, "Italian");
		italian.put(Loc.SETTINGS_ITALIAN, "Italiano");
		english.put(Loc.SETTINGS_ITALIAN_TEXT, "Full localization");
		italian.put(Loc.SETTINGS_ITALIAN_TEXT, "Localizzazione completa");
	
		english.put(Loc.SKILL_POWER,"Power");
		italian.put(Loc.SKILL_POWER,"Forza");
		english.put(Loc.SKILL_SUBTLETY,"Subtlety");
		italian.put(Loc.SKILL_SUBTLETY,"Precisione");
		english.put(Loc.SKILL_DEFENSE,"Defense");
		italian.put(Loc.SKILL_DEFENSE,"Difesa");
		english.put(Loc.SKILL_SYNERGY,"Synergy");
		italian.put(Loc.SKILL_SYNERGY,"Sinergia");
		
		english.put(Loc.GAME_PRACTICE, "Practice");
		italian.put(Loc.GAME_PRACTICE, "Allenamento");
		english.put(Loc.GAME_SERVE_TURN, "Touch to serve");
		italian.put(Loc.GAME_SERVE_TURN, "Tocca per battere");
		english.put(Loc.GAME_SERVE_START, "Touch to start");
		italian.put(Loc.GAME_SERVE_START, "Tocca per iniziare");
		english.put(Loc.GAME_SERVE_CONTINUE, "Touch to continue");
		italian.put(Loc.GAME_SERVE_CONTINUE, "Tocca per continuare");
		english.put(Loc.GAME_FOURTH_TOUCH, "Fourth touch!");
		italian.put(Loc.GAME_FOURTH_TOUCH, "Quarto tocco!");
		english.put(Loc.GAME_CLOSING, "Closing...");
		italian.put(Loc.GAME_CLOSING, "Uscendo...");
		
		english.put(Loc.MENU_UPDATES, "Updates");
		italian.put(Loc.MENU_UPDATES,"Novità");
		english.put(Loc.MENU_PRACTICE,"Practice");
		italian.put(Loc.MENU_PRACTICE,"Pratica");
		english.put(Loc.MENU_LEAGUE,"NV League");
		italian.put(Loc.MENU_LEAGUE,"NV League");
		english.put(Loc.MENU_DUEL,"Bluetooth");
		italian.put(Loc.MENU_DUEL,"Bluetooth");
		english.put(Loc.MENU_LEADERBOARD,"Rankings");
		italian.put(Loc.MENU_LEADERBOARD,"Classifica");
		english.put(Loc.MENU_SETTINGS,"Settings");
		italian.put(Loc.MENU_SETTINGS,"Opzioni");
		english.put(Loc.MENU_QUIT,"QUIT");
		italian.put(Loc.MENU_QUIT,"ESCI");
		
		english.put(Loc.SUPPORT_SUBJECT, "Bug/suggestion");
		italian.put(Loc.SUPPORT_SUBJECT, "Bug/suggerimento");
		english.put(Loc.SUPPORT_CHOOSER_TITLE,"Contact Example Studio...");
		italian.put(Loc.SUPPORT_CHOOSER_TITLE,"Contatta Example Studio...");
		
		english.put(Loc.SCORELOOP_EXPLANATION,"Ninja Volley uses the ScoreLoop platform to compare player ratings worldwide. Dare to challenge your friends to see who's the best?");
		italian.put(Loc.SCORELOOP_EXPLANATION,"Ninja Volley sfrutta ScoreLoop per mettere a confronto punteggi inviati da tutto il mondo. Sfida i tuoi amici per vedere chi è il migliore!");
		english.put(Loc.SCORELOOP_OPEN,"Show Leaderboard");
		italian.put(Loc.SCORELOOP_OPEN,"Apri Leaderboard");
				
		english.put(Loc.RATE_TITLE,"Hey there, ninja...");
		italian.put(Loc.RATE_TITLE,"Hey, ninja...");
		english.put(Loc.RATE_MESSAGE,"Hope you are enjoying the game! This is still an open project with many updates on the horizon, so your suggestions are most welcome -- would you be awesome and rate it on Google Play?");
		italian.put(Loc.RATE_MESSAGE,"Spero che il gioco ti stia piacendo! Ricorda che nulla è definitivo, sono infatti in programma numerosi updates e ogni suggerimento è molto gradito -- passeresti su Google Play a dare un voto?");
		english.put(Loc.RATE_YES,"Sure thing!");
		italian.put(Loc.RATE_YES,"Certo!");
		
		english.put(Loc.WARNING_ANALYTICS_TITLE, "Google Analytics");
		italian.put(Loc.WARNING_ANALYTICS_TITLE, "Google Analytics");
		english.put(Loc.WARNING_ANALYTICS_TEXT, "Ninja Volley uses Google services to track user activity and events within the application. We need this in order to resolve crashes and decide where to improve the game, all reports are completely anonymous.");
		italian.put(Loc.WARNING_ANALYTICS_TEXT, "Ninja Volley sfrutta servizi Google per tracciare statistiche sull'utilizzo dell'applicazione.Utilizziamo questi dati per risolvere crash e capire cosa possiamo migliorare, i report inviati sono completamente anonimi.");
		english.put(Loc.WARNING_ANALYTICS_CONFIRM, "Accept");
		italian.put(Loc.WARNING_ANALYTICS_CONFIRM, "Continua");
		english.put(Loc.WARNING_ANALYTICS_DENY, "Deny");
		italian.put(Loc.WARNING_ANALYTICS_DENY, "Rifiuta");
		
		english.put(Loc.RATE_NO,"Shush, let me play");
		italian.put(Loc.RATE_NO,"Dopo, fammi giocare");
		
		english.put(Loc.EXIT_TITLE,"");
		italian.put(Loc.EXIT_TITLE,"");
		
		english.put(Loc.EXIT_TEXT, "Are you sure you want to quit?");
		italian.put(Loc.EXIT_TEXT, "Sei sicuro/a di voler uscire?");
		
		english.put(Loc.EXIT_YES,"Quit");
		italian.put(Loc.EXIT_YES, "Esci");
		
		english.put(Loc.EXIT_NO,"Cancel");
		italian.put(Loc.EXIT_NO, "Annulla");
	}
	
	/**
	 * Returns "it" only when detected equals ITALIAN; any other value of detected, ENGLISH
	 * included, yields "en".
	 */
	public static final String suffix () {
		return detected == ITALIAN ? "it" : "en";
	}
	
	/* ENUMERATOR //////////////////////// */
	public enum Loc {
		/**
		 * Keys for all translated strings. The maps use these constants as HashMap keys, so
		 * declaration order plays no part in lookup. Every constant has an entry in both maps
		 * except the six French, Spanish and German settings keys below.
		 */
		WEBVIEW_LOADING,
		SKILL_POWER,
		SKILL_SUBTLETY,
		SKILL_DEFENSE,
		SKILL_SYNERGY,
		PRACTICE_TUTORIAL,
		PRACTICE_RECALIBRATING,
		PRACTICE_START,
		PRACTICE_WARNING_TITLE,
		PRACTICE_WARNING_TEXT,
		PRACTICE_WARNING_OK,
		ATTITUDE_UNKNOWN,
		ATTITUDE_UNPREDICTABLE,
		ATTITUDE_POWERFUL,
		ATTITUDE_DEFENSIVE,
		ATTITUDE_SMART,
		ATTITUDE_SYNERGETIC,
		ATTITUDE_AGGRESSIVE,
		LEAGUE_CHALLENGE,
		LEAGUE_RANKINGS,
		LEAGUE_RESUME,
		LEAGUE_FOCUS_GAINED,
		LEAGUE_FOCUS_LOST,
		LEAGUE_POINTS,
		LEAGUE_VICTORY,
		LEAGUE_DEFEAT,
		LEAGUE_DIFFICULTY_MOD,
		LEAGUE_RESULT_MOD,
		LEAGUE_PLAYMORE,
		LEAGUE_DURATION,
		LEAGUE_STATISTICS_FOCUS,
		LEAGUE_STATISTICS_GAME,
		LEAGUE_STATISTICS_GAMES,
		LEAGUE_SELECT,
		LEAGUE_LEVEL,
		LEAGUE_WARNING_TITLE,
		LEAGUE_WARNING_TEXT,
		LEAGUE_WARNING_CONTINUE,
		LEAGUE_WARNING_CANCEL,
		LEADERBOARD_LINE,
		DUEL_SOON,
		DIALOG_CLOSE,
		QUIT_ASK,
		TEAM_CONFIRM,
		TEAM_COLOR,
		SETTINGS_APPLY,
		SETTINGS_HEAD_TITLE,
		SETTINGS_RIGHTHANDED,
		SETTINGS_RIGHTHANDED_TEXT,
		SETTINGS_LEFTHANDED,
		SETTINGS_LEFTHANDED_TEXT,
		SETTINGS_AMBIENT_ON,
		SETTINGS_AMBIENT_ON_TEXT,
		SETTINGS_AMBIENT_OFF,
		SETTINGS_AMBIENT_OFF_TEXT,
		SETTINGS_ENGLISH,
		SETTINGS_ENGLISH_TEXT,
		SETTINGS_ITALIAN,
		SETTINGS_ITALIAN_TEXT,
		/**
		 * No put call in the constructor uses SETTINGS_FRENCH, SETTINGS_SPANISH, SETTINGS_GERMAN
		 * or their _TEXT keys, so get returns "???" for all six, whatever the detected language.
		 */
		SETTINGS_FRENCH,
		SETTINGS_FRENCH_TEXT,
		SETTINGS_SPANISH,
		SETTINGS_SPANISH_TEXT,
		SETTINGS_GERMAN,
		SETTINGS_GERMAN_TEXT,
		SETTINGS_LOW_GRAPHICS,
		SETTINGS_LOW_GRAPHICS_TEXT,
		SETTINGS_MEDIUM_GRAPHICS,
		SETTINGS_MEDIUM_GRAPHICS_TEXT,
		SETTINGS_CUSTOMIZE,
		SETTINGS_CUSTOMIZE_TEXT,
		GAME_PRACTICE,
		GAME_SERVE_START,
		GAME_SERVE_CONTINUE,
		GAME_SERVE_TURN,
		GAME_CLOSING,
		GAME_FOURTH_TOUCH,
		MENU_UPDATES,
		MENU_PRACTICE,
		MENU_LEAGUE,
		MENU_DUEL,
		MENU_LEADERBOARD,
		MENU_SETTINGS,
		MENU_QUIT,
		SUPPORT_SUBJECT,
		SUPPORT_CHOOSER_TITLE,
		SCORELOOP_EXPLANATION,
		SCORELOOP_OPEN,
		RATE_TITLE,
		RATE_MESSAGE,
		RATE_YES,
		RATE_NO,
		WARNING_ANALYTICS_TITLE,
		WARNING_ANALYTICS_TEXT,
		WARNING_ANALYTICS_CONFIRM,
		WARNING_ANALYTICS_DENY,
		EXIT_TITLE,
		EXIT_TEXT,
		EXIT_YES,
		EXIT_NO
	}
	
	/**
	 * Resolves a key in up to three steps. If detected is ENGLISH or ITALIAN and that language's
	 * map contains the key, that text is returned. Otherwise the English map is tried. If it also
	 * lacks the key, the literal "???" is returned instead of null. Example: with detected equal
	 * to ITALIAN, Loc.MENU_QUIT gives "ESCI"; with detected equal to any other value, the same key
	 * gives "QUIT"; Loc.SETTINGS_GERMAN gives "???" either way. A null key matches no entry in
	 * either map and also yields "???", as does every key before the first construction.
	 */
	public static String get(final Loc key) {
		// containsKey is checked before get so that a missing key moves on to the next branch
		// instead of returning null to the caller.
		if (detected==ENGLISH && english.containsKey(key)) return english.get(key);
		else if (detected==ITALIAN && italian.containsKey(key)) return italian.get(key);
		else if (english.containsKey(key)) return english.get(key);
		else return "???";
	}
}
