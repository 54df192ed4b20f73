/*
 * Holds one food's nutrient values as public fields, plus an int _id, an int bookmark and three
 * strings. Most values are nullable Double or Integer, so a missing value stays null instead of
 * reading as zero. Several constructors each fill one group of fields and leave the rest null or
 * 0. Getters and setters expose every field to FoodItem$$Parcelable, whose read builds an item
 * with the no-argument constructor and then fills it through the setters. setValueByWeight treats
 * the main nutrient values as amounts per 100 and scales them to a given weight, writing the
 * results into another item.
 */
package com.ixtero.Calorieofmyfood.models;

import org.parceler.Parcel;

/**
 * Marks the class for the Parceler library. FoodItem$$Parcelable relies on the no-argument
 * constructor, getters and setters below to move every field through a Parcel.
 */
@Parcel
public class FoodItem {

    /**
     * _id and bookmark are primitives, so an unset one reads 0 rather than null, and the parcel
     * layout carries them without a null marker.
     */
    public int _id;
    public int bookmark;
    /**
     * Boxed types let null stand for a missing value; when the item is parcelled, a null one is
     * written as a -1 marker with no value after it.
     */
    public Double sugar_tot;
    public Double iron;
    public Double zinc;
    public Double manganese;
    public Double selenium;
    public Double copper;
    /**
     * weightDesc1 with gmWeight1, and weightDesc2 with gmWeight2, form two pairs that the
     * four-argument constructor fills together.
     */
    public String weightDesc1;
    public Double gmWeight1;
    public String weightDesc2;
    public Double gmWeight2;

    public Integer Ndb_No;

    public String Shrt_Desc;

    public Double Water;

    /**
     * Energy_Kcal is an Integer while Protein, Carbohydrates, Fat and Water are Double, so
     * setValueByWeight truncates scaled energy to a whole number.
     */
    public Integer Energy_Kcal;

    public Double Protein;

    public Double Carbohydrates;

    public Double Fat;

    public Double fiber_td;

    public Double vitC;

    public Double thiamin;

    public Double riboflavin;

    public Double niacin;

    public Double pantoAcid;

    public Double vitB6;

    public Integer folate;

    public Double choline;

    public Double vitB12;

    /**
     * vitAIU, retinol, alphaCarot, betaCarot and folate are Integers while the other vitamin
     * fields are Double. The parcel code reads and writes each with the matching int or double
     * call.
     */
    public Integer vitAIU;

    public  Integer retinol;

    public Integer alphaCarot;

    public Integer betaCarot;

    public Double vitE;

    public Double vitD;

    public Double vitK;

    public Double faSat;

    public Double faMono;

    public Double faPoly;

    public Integer cholesterol;

    public Integer calcium;

    public Integer magnesium;

    public Integer phosphorous;

    public Integer potassium;

    public Integer sodium;


    /**
     * Fills only the description, energy and _id, and autoboxes cals into Energy_Kcal; bookmark
     * stays 0 and every other value stays null.
     */
    public FoodItem(int _id, String name, int cals){
        this.Shrt_Desc =name;
        this.Energy_Kcal =cals;
        this._id = _id;
    }

    /**
     * Leaves every boxed field null and both ints at 0. FoodItem$$Parcelable.read starts from this
     * state and then fills each field through a setter.
     */
    public FoodItem(){
    }
    /**
     * Copies Ndb_No, Shrt_Desc, Water, Energy_Kcal, Protein, Carbohydrates, Fat and bookmark. _id
     * stays 0, and the vitamin, mineral, fatty-acid and weight fields stay null. The copied group
     * covers the five values that setValueByWeight reads.
     */
    public FoodItem(FoodItem food){
        this.Ndb_No = food.Ndb_No;
        this.Shrt_Desc = food.Shrt_Desc;
        this.Water = food.Water;
        this.Energy_Kcal = food.Energy_Kcal;
        this.Protein = food.Protein;
        this.Carbohydrates = food.Carbohydrates;
        this.Fat = food.Fat;
        this.bookmark = food.bookmark;
    }

    /**
     * Sets the same group as the copy constructor from separate arguments; _id stays 0 and all
     * other nutrients stay null.
     */
    public FoodItem(Integer ndb_No, String shrt_Desc, Double water,
                    Integer energy_Kcal, Double protein,
                    Double carbohydrates, Double fat, int bookmark) {
        Ndb_No = ndb_No;
        Shrt_Desc = shrt_Desc;
        Water = water;
        Energy_Kcal = energy_Kcal;
        Protein = protein;
        Carbohydrates = carbohydrates;
        Fat = fat;
        this.bookmark = bookmark;
    }

    /**
     * Stores isBookmarked as bookmark and autoboxes cal into Energy_Kcal; _id stays 0 and all
     * other values stay null.
     */
    public FoodItem(String name, int cal, int isBookmarked){
        this.Shrt_Desc=name;
        this.Energy_Kcal=cal;
        this.bookmark=isBookmarked;
    }

    /**
     * Fills only the vitamin group; the description, energy, the ints and all other groups stay at
     * their defaults.
     */
    public FoodItem(Double vitC, Double thiamin, Double riboflavin, Double niacin, Double pantoAcid, Double vitB6, Integer folate, Double choline, Double vitB12, Integer vitAIU, Integer retinol, Integer alphaCarot, Integer betaCarot, Double vitE, Double vitD, Double vitK) {
        this.vitC = vitC;
        this.thiamin = thiamin;
        this.riboflavin = riboflavin;
        this.niacin = niacin;
        this.pantoAcid = pantoAcid;
        this.vitB6 = vitB6;
        this.folate = folate;
        this.choline = choline;
        this.vitB12 = vitB12;
        this.vitAIU = vitAIU;
        this.retinol = retinol;
        this.alphaCarot = alphaCarot;
        this.betaCarot = betaCarot;
        this.vitE = vitE;
        this.vitD = vitD;
        this.vitK = vitK;
    }

    /**
     * Fills only the three fatty-acid values and cholesterol.
     */
    public FoodItem(Double faSat, Double faMono, Double faPoly, Integer cholesterol) {
        this.faSat = faSat;
        this.faMono = faMono;
        this.faPoly = faPoly;
        this.cholesterol = cholesterol;
    }

    /**
     * Fills only the mineral group. The parameters follow alphabetical order rather than the order
     * in which the fields are declared, so callers must match this signature.
     */
    public FoodItem(Integer calcium, Double copper, Double iron, Integer magnesium, Double manganese, Integer phosphorous, Integer potassium, Integer sodium, Double selenium, Double zinc) {
        this.calcium = calcium;
        this.copper = copper;
        this.iron = iron;
        this.magnesium = magnesium;
        this.manganese = manganese;
        this.phosphorous = phosphorous;
        this.potassium = potassium;
        this.sodium = sodium;
        this.selenium = selenium;
        this.zinc = zinc;
    }

    /**
     * Fills only the two weight and description pairs.
     */
    public FoodItem(Double gmWeight1, String weightDesc1, Double gmWeight2, String weightDesc2) {
        this.gmWeight1 =gmWeight1;
        this.weightDesc1 = weightDesc1;
        this.gmWeight2 = gmWeight2;
        this.weightDesc2 = weightDesc2;
    }

    /**
     * Getters return the stored boxed value, which may be null, so callers need a null check
     * before unboxing it into a primitive.
     */
    public Integer getAlphaCarot() {
        return this.alphaCarot;
    }

    public Integer getBetaCarot() {
        return this.betaCarot;
    }

    /**
     * Returns 0 when bookmark was never set, since it is a primitive.
     */
    public int getBookmark() {
        return this.bookmark;
    }

    public Integer getCalcium() {
        return this.calcium;
    }

    public Double getCarbohydrates() {
        return this.Carbohydrates;
    }

    public Integer getCholesterol() {
        return this.cholesterol;
    }

    public Double getCholine() {
        return this.choline;
    }

    public Double getCopper() {
        return this.copper;
    }

    public Integer getEnergy_Kcal() {
        return this.Energy_Kcal;
    }

    public Double getFaMono() {
        return this.faMono;
    }

    public Double getFaPoly() {
        return this.faPoly;
    }

    public Double getFaSat() {
        return this.faSat;
    }

    public Double getFat() {
        return this.Fat;
    }

    public Double getFiber_td() {
        return this.fiber_td;
    }

    public Integer getFolate() {
        return this.folate;
    }

    public Double getGmWeight1() {
        return this.gmWeight1;
    }

    public Double getGmWeight2() {
        return this.gmWeight2;
    }

    public Double getIron() {
        return this.iron;
    }

    public Integer getMagnesium() {
        return this.magnesium;
    }

    public Double getManganese() {
        return this.manganese;
    }

    public Integer getNdb_No() {
        return this.Ndb_No;
    }

    public Double getNiacin() {
        return this.niacin;
    }

    public Double getPantoAcid() {
        return this.pantoAcid;
    }

    public Integer getPhosphorous() {
        return this.phosphorous;
    }

    public Integer getPotassium() {
        return this.potassium;
    }

    public Double getProtein() {
        return this.Protein;
    }

    public Integer getRetinol() {
        return this.retinol;
    }

    public Double getRiboflavin() {
        return this.riboflavin;
    }

    public Double getSelenium() {
        return this.selenium;
    }

    public String getShrt_Desc() {
        return this.Shrt_Desc;
    }

    public Integer getSodium() {
        return this.sodium;
    }

    public Double getSugar_tot() {
        return this.sugar_tot;
    }

    public Double getThiamin() {
        return this.thiamin;
    }

    public Integer getVitAIU() {
        return this.vitAIU;
    }

    public Double getVitB12() {
        return this.vitB12;
    }

    public Double getVitB6() {
        return this.vitB6;
    }

    public Double getVitC() {
        return this.vitC;
    }

    public Double getVitD() {
        return this.vitD;
    }

    public Double getVitE() {
        return this.vitE;
    }

    public Double getVitK() {
        return this.vitK;
    }

    public Double getWater() {
        return this.Water;
    }

    public String getWeightDesc1() {
        return this.weightDesc1;
    }

    public String getWeightDesc2() {
        return this.weightDesc2;
    }

    public Double getZinc() {
        return this.zinc;
    }

    public int get_id() {
        return this._id;
    }

    /**
     * Setters store the value as given, null included, and none of them checks its range.
     */
    public void setAlphaCarot(Integer alphaCarot) {
        this.alphaCarot = alphaCarot;
    }

    public void setBetaCarot(Integer betaCarot) {
        this.betaCarot = betaCarot;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public void setCalcium(Integer calcium) {
        this.calcium = calcium;
    }

    public void setCarbohydrates(Double carbohydrates) {
        this.Carbohydrates = carbohydrates;
    }

    public void setCholesterol(Integer cholesterol) {
        this.cholesterol = cholesterol;
    }

    public void setCholine(Double choline) {
        this.choline = choline;
    }

    public void setCopper(Double copper) {
        this.copper = copper;
    }

    public void setEnergy_Kcal(Integer energy_Kcal) {
        this.Energy_Kcal = energy_Kcal;
    }

    public void setFaMono(Double faMono) {
        this.faMono = faMono;
    }

    public void setFaPoly(Double faPoly) {
        this.faPoly = faPoly;
    }

    public void setFaSat(Double faSat) {
        this.faSat = faSat;
    }

    public void setFat(Double fat) {
        this.Fat = fat;
    }

    public void setFiber_td(Double fiber_td) {
        this.fiber_td = fiber_td;
    }

    public void setFolate(Integer folate) {
        this.folate = folate;
    }

    public void setGmWeight1(Double gmWeight1) {
        this.gmWeight1 = gmWeight1;
    }

    public void setGmWeight2(Double gmWeight2) {
        this.gmWeight2 = gmWeight2;
    }

    public void setIron(Double iron) {
        this.iron = iron;
    }

    public void setMagnesium(Integer magnesium) {
        this.magnesium = magnesium;
    }

    public void setManganese(Double manganese) {
        this.manganese = manganese;
    }

    public void setNdb_No(Integer ndb_No) {
        this.Ndb_No = ndb_No;
    }

    public void setNiacin(Double niacin) {
        this.niacin = niacin;
    }

    public void setPantoAcid(Double pantoAcid) {
        this.pantoAcid = pantoAcid;
    }

    public void setPhosphorous(Integer phosphorous) {
        this.phosphorous = phosphorous;
    }

    public void setPotassium(Integer potassium) {
        this.potassium = potassium;
    }

    public void setProtein(Double protein) {
        this.Protein = protein;
    }

    public void setRetinol(Integer retinol) {
        this.retinol = retinol;
    }

    public void setRiboflavin(Double riboflavin) {
        this.riboflavin = riboflavin;
    }

    public void setSelenium(Double selenium) {
        this.selenium = selenium;
    }

    public void setShrt_Desc(String shrt_Desc) {
        this.Shrt_Desc = shrt_Desc;
    }

    public void setSodium(Integer sodium) {
        this.sodium = sodium;
    }

    public void setSugar_tot(Double sugar_tot) {
        this.sugar_tot = sugar_tot;
    }

    public void setThiamin(Double thiamin) {
        this.thiamin = thiamin;
    }
    /**
     * Scales Water, Energy_Kcal, Protein, Carbohydrates and Fat of this item to weight w and
     * stores the results in foodItem, which is changed in place and returned. All five values must
     * be non-null on this item, because unboxing a null throws NullPointerException. Other fields
     * of foodItem are left as they were. Passing this as foodItem overwrites this item's own
     * values, so a second call would scale values that were already scaled.
     */
    public  FoodItem setValueByWeight(double w, FoodItem foodItem){
        // Example: Water 80.0 with w = 150 gives 80.0 / 100 * 150 = 120.0, and w = 0 gives 0.0.
        foodItem.Water = this.Water/100 * w;
        // The product is computed as a double before the cast, and the cast then truncates. For
        // example, 53 kcal with w = 30 gives 53 * 30 / 100 = 15.9, which is stored as 15.
        foodItem.Energy_Kcal = (int)(this.Energy_Kcal * w/100);
        foodItem.Protein = this.Protein/100 * w;
        foodItem.Carbohydrates = this.Carbohydrates/100 * w;
        foodItem.Fat = this.Fat/100 * w;

        // Returns the same object that was passed in, so the result can be chained or ignored.
        return foodItem;
    }
    public void setVitAIU(Integer vitAIU) {
        this.vitAIU = vitAIU;
    }

    public void setVitB12(Double vitB12) {
        this.vitB12 = vitB12;
    }

    public void setVitB6(Double vitB6) {
        this.vitB6 = vitB6;
    }

    public void setVitC(Double vitC) {
        this.vitC = vitC;
    }

    public void setVitD(Double vitD) {
        this.vitD = vitD;
    }

    public void setVitE(Double vitE) {
        this.vitE = vitE;
    }

    public void setVitK(Double vitK) {
        this.vitK = vitK;
    }

    public void setWater(Double water) {
        this.Water = water;
    }

    public void setWeightDesc1(String weightDesc1) {
        this.weightDesc1 = weightDesc1;
    }

    public void setWeightDesc2(String weightDesc2) {
        this.weightDesc2 = weightDesc2;
    }

    public void setZinc(Double zinc) {
        this.zinc = zinc;
    }

    /**
     * Sets the primitive id; read calls this with the int found after vitB12.
     */
    public void set_id(int _id) {
        this._id = _id;
    }
}
