/*
 * Each constant pairs a file type with its leading bytes written as hex, two characters per byte,
 * so BMP's four characters cover two bytes. IMAGE repeats the values of the first five constants.
 */
package com.talverix.casframe.file;

/**
 * 文件类型与文件头（十六进制，大写）。FileUtil取第一个前缀匹配，故较长的文件头排在前面。
 */
public enum FileType {
    JPEG("FFD8FF"),
    PNG("89504E47"),
    GIF("47494638"),
    TIFF("49492A00"),
    BMP("424D"),
    PDF("255044462D312E"),
    ZIP("504B0304"),
    RAR("52617221"),
    GZ("1F8B08"),
    XML("3C3F786D6C");

    /**
     * 图片类型的文件头
     */
    public static final String[] IMAGE = {"FFD8FF", "89504E47", "47494638", "49492A00", "424D"};

    private final String value;

    FileType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
