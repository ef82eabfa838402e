/*
 * Keys for the app's on-screen text, plus a lookup that builds a table from each key to its string
 * in a chosen language. A caller passes a numeric language code to forLanguage, which fills a
 * fresh map, stores it in the static translations field and returns it; strings are then read from
 * the map by enum constant. The English, Turkish and French codes fill every key, while the
 * Spanish, German and Italian codes fill only a dozen menu and option labels, so reading any other
 * key in those languages gives null.
 */
package com.norrilix.okuloncesi.shared;

import java.util.HashMap;

/**
 * Each constant is a map key, so renaming or removing one means editing every case of forLanguage
 * that puts it; the blank lines only group related screen texts.
 */
public enum Label {
    categories,
    info,

    settings,
    /**
     * scoreTableUpper and yourScores are separate keys, even where a language gives them the same
     * wording, as the Turkish case does.
     */
    scoreTableUpper,

    yourScores,
    canDragGraph,
    noGraphData,

    statistics,
    rate,
    website,
    moreApps,
    share,
    facebook,

    infoSettings,
    changeLanguage,

    soundEffects,
    backgroundMusic,

    /**
     * The keys from timer through shareTitle are filled only by the English, Turkish and French
     * cases, while showHint and infoPage are filled by every named case.
     */
    timer,
    point,
    continueGame,
    continueYes, // Continue case
    restart,

    categoryTotal,
    correctAnswer,
    wrongAnswer,
    passAnswer,

    categoryFinished,
    categoryFinishedAdditional,
    categoryGotoMain,
    categoryRestart,

    shareTitle,

    showHint,

    infoPage;

    /**
     * Holds the map built by the latest forLanguage call and starts as null, so reading it before
     * any call gives null. Each call replaces it with a new map rather than clearing the old one,
     * so a map returned earlier keeps its old entries. It is a raw, public, mutable static, so
     * code anywhere can replace it.
     */
    public static HashMap translations = null;

    /**
     * Builds the table for the language code type: 1 English, 2 Turkish, 3 French, 4 Spanish, 5
     * German and 6 Italian, per the case comments. Any other code, such as 0 or 7, returns an
     * empty map rather than null. For example, forLanguage(5) yields 12 entries, and
     * get(Label.timer) on that map returns null because the German case never puts timer.
     */
    public static HashMap forLanguage(int type) {
        // A new map is made on every call, before the switch, so no entries from an earlier
        // language carry over.
        translations = new HashMap<Label, String>();

        switch (type) {
            // The Italian, German and Spanish cases each put the same 12 keys: settings,
            // infoSettings, info, changeLanguage, backgroundMusic, infoPage, rate, website,
            // moreApps, share, facebook and showHint. The other 21 keys stay absent.
            case 6: {
                // Italian translation
                translations.put(Label.settings, "IMPOSTAZIONI");
                translations.put(Label.infoSettings, "Impostazioni");
                translations.put(Label.info, "OPZIONI");
                translations.put(Label.changeLanguage, "Lingue");
                translations.put(Label.backgroundMusic, "Musica");
                translations.put(Label.infoPage, "Opzioni");
                translations.put(Label.rate, "Voto");
                translations.put(Label.website, "Sito Web");
                translations.put(Label.moreApps, "Giochi");
                translations.put(Label.share, "Condividi");
                translations.put(Label.facebook, "Facebook");

                translations.put(Label.showHint, "Mostrare indizio");
                break;
            }

            // Every case ends in break, so only one language's puts run, and the order of the
            // cases does not matter.
            case 5: {
                // German translation
                translations.put(Label.settings, "EINSTELLUNGEN");
                translations.put(Label.infoSettings, "Einstellungen");
                translations.put(Label.moreApps, "Unsere Apps");
                translations.put(Label.changeLanguage, "Sprachen");
                translations.put(Label.backgroundMusic, "Musik");
                translations.put(Label.showHint, "Beweise zeigen");
                translations.put(Label.info, "OPTIONEN");
                translations.put(Label.infoPage, "Optionen");
                translations.put(Label.rate, "Abstimmung");
                translations.put(Label.website, "Webseite");
                // moreApps is put a second time here with the same string; HashMap.put replaces
                // the value of an existing key, so the map still holds one moreApps entry and 12
                // entries in all.
                translations.put(Label.moreApps, "Unsere Apps");
                translations.put(Label.share, "Teilen");
                translations.put(Label.facebook, "Facebook");
                break;
            }

            // Keys left out here, such as categories or timer, get no fallback from another
            // language; callers receive null for them.
            case 4: {
                // Spanish translation
                translations.put(Label.settings, "AJUSTES");
                translations.put(Label.infoSettings, "Ajustes");
                translations.put(Label.changeLanguage, "Idiomas");
                translations.put(Label.backgroundMusic, "Música");
                translations.put(Label.showHint, "Mostrar indicio");
                translations.put(Label.info, "OPCIONES");
                translations.put(Label.infoPage, "Opciones");
                translations.put(Label.rate, "Voto");
                translations.put(Label.website, "Sitio Web");
                translations.put(Label.moreApps, "Nuestras Apps");
                translations.put(Label.share, "Compartir");
                translations.put(Label.facebook, "Facebook");
                break;
            }

            // The French, Turkish and English cases each put all 33 keys, so a map for code 1, 2
            // or 3 has 33 entries.
            case 3: {
                // French translation
                translations.put(Label.categories, "CATÉGORIES");
                translations.put(Label.info, "OPTIONS");

                translations.put(Label.settings, "PARAMÈTRES");
                translations.put(Label.scoreTableUpper, "STATISTIQUES");

                translations.put(Label.yourScores, "VOS\u00a0SCORES");
                translations.put(Label.canDragGraph, "VOUS POUVEZ FAIRE\u00a0GLISSER LES STATISTIQUES.");
                translations.put(Label.noGraphData, "IL N'Y A PAS DE DONNÉES SUFFISANTES");

                translations.put(Label.statistics, "Statistiques");
                translations.put(Label.rate, "Voter");
                translations.put(Label.website, "Notre site Web");
                translations.put(Label.moreApps, "Nos applis");
                translations.put(Label.share, "Partager");
                translations.put(Label.facebook, "Facebook");

                translations.put(Label.infoSettings, "Paramètres");

                translations.put(Label.changeLanguage, "Changer la langue");
                translations.put(Label.soundEffects, "Effets Sonores");
                translations.put(Label.backgroundMusic, "Musique de Fond");

                translations.put(Label.timer, "DURÉE");
                translations.put(Label.point, "POINTS");
                translations.put(Label.continueGame, "VOUS AVEZ QUITTÉ CETTE CATÉGORIE INACHEVÉE. VOULEZ-VOUS CONTINUER DE LA DERNIÈRE QUESTION ?");
                translations.put(Label.continueYes, "CONTINUER");
                translations.put(Label.restart, "REDÉMARRER");

                translations.put(Label.categoryTotal, "POINTS");
                translations.put(Label.correctAnswer, "BONNES RÉPONSES");
                translations.put(Label.wrongAnswer, "MAUVAISES RÉPONSES");
                translations.put(Label.passAnswer, "NON REPONDUS");

                translations.put(Label.categoryFinished, "FÉLICITATIONS");
                translations.put(Label.categoryFinishedAdditional, "VOUS AVEZ FINI CETTE CATÉGORIE");

                translations.put(Label.categoryGotoMain, "RETOUR AU MENU");
                translations.put(Label.categoryRestart, "JOUER ENCORE");

                translations.put(Label.shareTitle, "PARTAGER");

                translations.put(Label.showHint, "Montrer l'indice");
                translations.put(Label.infoPage, "Options");
                break;
            }

            case 2: {
                // Turkish translation
                translations.put(Label.categories, "KATEGORİLER");
                translations.put(Label.info, "SEÇENEKLER");

                translations.put(Label.settings, "AYARLAR");
                translations.put(Label.scoreTableUpper, "PUAN\u00a0TABLOSU");

                // This has the same words as scoreTableUpper above, but uses an ordinary space, so
                // unlike that label it can break between the two words.
                translations.put(Label.yourScores, "PUAN TABLOSU");
                translations.put(Label.canDragGraph, "GRAFİĞİ SÜRÜKLEYEBİLİRSİNİZ.");
                translations.put(Label.noGraphData, "GRAFİK İÇİN HENÜZ PUAN YOK");

                translations.put(Label.statistics, "Puan Tablosu");
                translations.put(Label.rate, "Oy Ver");
                translations.put(Label.website, "Web Sitemiz");
                translations.put(Label.moreApps, "Oyunlarımız");
                translations.put(Label.share, "Tavsiye Et");
                translations.put(Label.facebook, "Facebook");

                translations.put(Label.infoSettings, "Ayarlar");

                translations.put(Label.changeLanguage, "Dil Seçimi");
                translations.put(Label.soundEffects, "Ses Efektleri");
                translations.put(Label.backgroundMusic, "Müzik");

                translations.put(Label.timer, "SÜRE");
                translations.put(Label.point, "PUAN");
                translations.put(Label.continueGame, "BU KATEGORİYİ YARIDA BIRAKMIŞTINIZ. SON SORUDAN DEVAM ETMEK İSTER MİSİNİZ?");
                translations.put(Label.continueYes, "DEVAM ET");
                translations.put(Label.restart, "YENİDEN BAŞLAT");

                translations.put(Label.categoryTotal, "PUAN");
                translations.put(Label.correctAnswer, "DOĞRU CEVAP");
                translations.put(Label.wrongAnswer, "YANLIŞ CEVAP");
                translations.put(Label.passAnswer, "CEVAPLANMAYAN");

                translations.put(Label.categoryFinished, "TEBRİKLER");
                translations.put(Label.categoryFinishedAdditional, "BU KATEGORİYİ TAMAMLADINIZ");

                translations.put(Label.categoryGotoMain, "MENÜYE GİT");
                translations.put(Label.categoryRestart, "TEKRAR ÇÖZ");

                translations.put(Label.shareTitle, "TAVSİYE ET");

                translations.put(Label.showHint, "İpucu göster");
                translations.put(Label.infoPage, "Seçenekler");
                break;
            }

            // This case puts the keys in the enum's declaration order, so comparing another case
            // against it shows which keys that case lacks.
            case 1: {
                // English translation
                translations.put(Label.categories, "CATEGORIES");
                translations.put(Label.info, "OPTIONS");

                translations.put(Label.settings, "SETTINGS");
                translations.put(Label.scoreTableUpper, "SCORE\u00a0TABLE");

                translations.put(Label.yourScores, "YOUR SCORES");
                translations.put(Label.canDragGraph, "YOU CAN DRAG THE STATISTICS.");

                translations.put(Label.noGraphData, "THERE IS NO DATA");
                translations.put(Label.statistics, "Score Table");
                translations.put(Label.rate, "Rate Us");
                translations.put(Label.website, "Our Website");
                translations.put(Label.moreApps, "More Apps");
                translations.put(Label.share, "Share");
                translations.put(Label.facebook, "Facebook");

                translations.put(Label.infoSettings, "Settings");

                translations.put(Label.changeLanguage, "Select Language");
                translations.put(Label.soundEffects, "Sound Effects");
                translations.put(Label.backgroundMusic, "Music");

                translations.put(Label.timer, "TIME");
                translations.put(Label.point, "SCORE");
                translations.put(Label.continueGame, "YOU LEFT THIS CATEGORY UNFINISHED. WOULD DO YOU LIKE TO CONTINUE FROM THE LAST QUESTION?");
                translations.put(Label.continueYes, "CONTINUE");
                translations.put(Label.restart, "RESET THE QUIZ");

                translations.put(Label.categoryTotal, "SCORE");
                translations.put(Label.correctAnswer, "CORRECT ANSWERS");
                translations.put(Label.wrongAnswer, "WRONG ANSWERS");
                translations.put(Label.passAnswer, "UNANSWERED");

                translations.put(Label.categoryFinished, "CONGRATULATIONS");
                translations.put(Label.categoryFinishedAdditional, "YOU HAVE COMPLETED THIS CATEGORY");

                translations.put(Label.categoryGotoMain, "GO TO MENU");
                translations.put(Label.categoryRestart, "RESTART THE QUIZ");

                translations.put(Label.shareTitle, "SHARE");

                translations.put(Label.showHint, "Show hint");
                translations.put(Label.infoPage, "Options");

                break;
            }

            // Unknown codes, negative ones included, end up here and leave the newly created map
            // empty.
            default:
                break;
        }
        // The returned object is the same one now held in translations, so a change made through
        // either reference shows in both.
        return translations;
    }
}
