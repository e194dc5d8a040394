package my.app.microdss;

public final class R {
    public static final class drawable {
        public static final int ic_launcher = 2130837766;
    }
    public static final class id {
        public static final int creazioneWellness = 2131624353;
        public static final int importOnto = 2131624352;
        public static final int indicazioniList = 2131624355;
        public static final int reasonerOnto = 2131624354;
        public static final int startButton = 2131624351;
    }
    public static final class layout {
        public static final int main = 2130903138;
    }
    public static final class raw {
        public static final int alimentazione_singolo = 2131165184;
        public static final int regole_diabete = 2131165186;
        public static final int pelnotia = 2131165187;
        public static final int pelnotia_all = 2131165188;
        public static final int pelnotia_all_020415 = 2131165189;
        public static final int pelnotia_all_020415_light = 2131165190;
        public static final int pelnotia_disfonia = 2131165191;
        public static final int pelnotia_disfonia_regole = 2131165192;
        public static final int pelnotia_wellness = 2131165193;
        public static final int pelnotia_wellness_150415_light = 2131165194;
        public static final int pelnotia_wellness_light_mod = 2131165195;
        public static final int pelnotia_wellness_light_mod_en = 2131165196;
        public static final int pelnotia_wellness_regole = 2131165197;
        public static final int pelnotia_wellness_regole_150415_light = 2131165198;
        public static final int pelnotia_wellness_test = 2131165199;
        public static final int pelnotia_wellness_test2 = 2131165200;
        public static final int wellness_alimentari = 2131165201;
    }
    public static final class string {
        public static final int app_name = 2131361792;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131427328;
        public static final int AppTheme = 2131427329;
    }
}
