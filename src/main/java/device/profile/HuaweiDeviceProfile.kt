/*
 * Adds nothing to DeviceProfile; the factory returns it for the "huawei" brand.
 */
package device.profile

class HuaweiDeviceProfile : DeviceProfile() {

}
